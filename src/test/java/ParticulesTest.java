/*
 * Saves and loads material descriptions through the buttons and file dialogs of a running program.
 * A round trip restores names and densities and empties the map. Cancel, or an unanswered
 * overwrite question, changes nothing, and a file that is not XML throws while the tables keep
 * their entries.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;

import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ZalvaVan.Particule_Manager;

class ParticulesTest
{
	@Test
	void lesMateriauxSauvesSeRechargentEtLaCarteRepartVide(@TempDir File dossier) throws Exception
	{
		MainFrame w = Ecran.demarre();
		GUI_Particule_Manager gui = (GUI_Particule_Manager) Ecran.champ(w, "Gui_particule_manager");
		int oil = Particule_Manager.get_id_from_name("OIL");
		Ecran.edt(() -> {
			// Renames OIL and sets its weight, which ends up as DENSITY, as the check after
			// loading reads it.
			gui.refresh(oil);
			((JTextField) Ecran.champ(gui, "jTextField_NAMED")).setText("HUILE");
			((JTextField) Ecran.champ(gui, "jTextField_NAMED")).postActionEvent();
			((JTextField) Ecran.champ(gui, "jTextField_WEIGHT")).setText("0.3");
			((JTextField) Ecran.champ(gui, "jTextField_WEIGHT")).postActionEvent();
			return null;
		});
		// Saved under a bare name; the load below opens the same name with .xml_pid, which the
		// save appends.
		Ecran.choisit(Ecran.bouton(w, "Save Particules Infos"), new File(dossier, "materiaux"));
		Ecran.edt(() -> {
			// Changed after saving, so the load has something to undo.
			Particule_Manager.list_particules[oil].DENSITY = 3f;
			SandFallClient.SFE.MAP[10][10].set_id_meterial(oil);
			return null;
		});
		Ecran.choisit(Ecran.bouton(w, "Load Particules Infos"), new File(dossier, "materiaux.xml_pid"));
		Ecran.edt(() -> {
			assertEquals(oil, Particule_Manager.get_id_from_name("HUILE"));
			assertEquals(0.3f, Particule_Manager.list_particules[oil].DENSITY);
			// bouton throws when no button carries the text, so this checks that the material
			// buttons were rebuilt with the loaded name.
			Ecran.bouton(w, "HUILE");
			// The map panel still draws the engine's own array, which the load has emptied, border
			// cells included.
			assertSame(SandFallClient.SFE.MAP, Ecran.champ(Ecran.champ(w, "jPanel_2DMAP"), "MAP"));
			for (int x = 0; x <= SandFallClient.SFE.width + 1; x++)
				for (int y = 0; y <= SandFallClient.SFE.height + 1; y++)
					assertEquals(0, SandFallClient.SFE.MAP[x][y].id_material);
			return null;
		});
	}

	@Test
	void renoncerNeChargeNiNEcraseRien(@TempDir File dossier) throws Exception
	{
		MainFrame w = Ecran.demarre();
		int wall = Particule_Manager.get_id_from_name("WALL");
		Ecran.edt(() -> { SandFallClient.SFE.MAP[10][10].set_id_meterial(wall); return null; });
		// a file highlighted, then Cancel: nothing is loaded and the map stays
		Ecran.choisit(Ecran.bouton(w, "Load Particules Infos"), new File("ParticuleList1.xml_pid"), false);
		assertEquals(wall, SandFallClient.SFE.MAP[10][10].id_material);
		// the question to overwrite closed without an answer: the file stays as it was
		File f = new File(dossier, "ancien.xml_pid");
		Files.writeString(f.toPath(), "ancien");
		Ecran.choisit(Ecran.bouton(w, "Save Particules Infos"), f);
		JOptionPane question = Ecran.attend(JOptionPane.class);
		Ecran.edt(() -> {
			SwingUtilities.getWindowAncestor(question).dispatchEvent(
				new WindowEvent(SwingUtilities.getWindowAncestor(question), WindowEvent.WINDOW_CLOSING));
			return null;
		});
		// Flushes the event queue so the save handler has finished before the file is read.
		Ecran.edt(() -> null);
		assertEquals("ancien", Files.readString(f.toPath()));
	}

	@Test
	void unFichierIlliblGardeLesMateriauxEtLesRegles(@TempDir File dossier) throws Exception
	{
		SandFallClient SFC = new SandFallClient();
		File f = new File(dossier, "texte.xml_pid");
		FileWriter fw = new FileWriter(f);
		fw.write("ceci n'est pas du XML\n");
		fw.close();
		// The parser's message is passed through; the 11 materials, BLANK at id 0, and the 4
		// transmutation rules must all be left in place.
		Exception e = assertThrows(Exception.class, () -> SFC.PM.Charge_Particule_Description(f.getPath()));
		assertTrue(e.getMessage().contains("Syntax error"));
		assertEquals(11, Particule_Manager.list_particules_by_id.size());
		assertEquals(11, Particule_Manager.list_particules_by_name.size());
		assertEquals("BLANK", Particule_Manager.list_particules[0].named);
		assertThrows(Exception.class, () -> SFC.PM.Charge_Particule_Transmutation_Description(f.getPath()));
		assertEquals(4, Particule_Manager.TransmutRules.size());
	}
}
