/*
 * Round-trips temperature transmutation rules through the Save and Load buttons, then loads a
 * hand-written file. The second test replaces the rules with one, so the order keeps the first
 * test, which expects the four built-in rules, ahead of it.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.io.FileWriter;
import java.util.Arrays;

import javax.swing.DefaultListModel;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

import ZalvaVan.Particule_Manager;

@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class TransmutationTest
{
	@Test
	@Order(1)
	void lesReglesSauveesSeRechargentPareilles(@TempDir File dossier) throws Exception
	{
		MainFrame w = Ecran.demarre();
		GUI_Particule_Manager gui = (GUI_Particule_Manager) Ecran.champ(w, "Gui_particule_manager");
		DefaultListModel liste = (DefaultListModel) Ecran.champ(gui, "list_transmutations");
		String avant = Ecran.edt(() -> Arrays.toString(liste.toArray()));
		assertEquals(4, liste.size());

		// Saved under a bare name and loaded back with the .xml_transmutRules extension that the
		// save adds.
		Ecran.choisit(Ecran.bouton(w, "Save T°Transmutation rules"), new File(dossier, "regles"));
		// Clearing the rules and refreshing the list between save and load means equal text
		// afterwards can only come from the file.
		Ecran.edt(() -> { Particule_Manager.TransmutRules.clear(); gui.refraichis_list_transmutations(); return null; });
		Ecran.choisit(Ecran.bouton(w, "Load T°Transmutation rules"), new File(dossier, "regles.xml_transmutRules"));
		assertEquals(avant, Ecran.edt(() -> Arrays.toString(liste.toArray())));
	}

	@Test
	@Order(2)
	void unFichierEcritALaMainRemplaceLesRegles(@TempDir File dossier) throws Exception
	{
		SandFallClient SFC = new SandFallClient();
		File f = new File(dossier, "sel.xml_transmutRules");
		FileWriter fw = new FileWriter(f);
		fw.write("<Particules_Transmutation_rules><Transmutation FromMaterial=\"SALT\" ToMaterial=\"WATER\""
				+ " ProbaLevel=\"1.0\" Greater=\"&gt;\" /></Particules_Transmutation_rules>");
		fw.close();
		SFC.PM.Charge_Particule_Transmutation_Description(f.getPath());
		assertEquals(1, Particule_Manager.TransmutRules.size());
		// Greater holds an escaped '>' and the rule prints as >=. At 1.5 SALT turns to WATER; at
		// 0.5, below the threshold, the call returns -1.
		assertEquals("SALT->WATER when t° >= 1.0", Particule_Manager.TransmutRules.get(0).toString());
		int salt = Particule_Manager.get_id_from_name("SALT");
		assertEquals(Particule_Manager.get_id_from_name("WATER"), SFC.PM.laparticuledoitsetransformerenquoi(salt, 1.5f));
		assertEquals(-1, SFC.PM.laparticuledoitsetransformerenquoi(salt, 0.5f));
	}
}
