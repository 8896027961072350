/*
 * Starts the program and checks the main window's title and that it holds one material map and
 * three value maps. It also checks for one button per material and that the Properties window is
 * open with its three tabs.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import org.junit.jupiter.api.Test;

import Affichage.J2DArray_Normal_Map;
import Affichage.J2DArray_Temperature_Map;
import ZalvaVan.Particule_Manager;

class FenetreTest
{
	@Test
	void ouvreLesCartesLesBoutonsEtLesProprietes() throws Exception
	{
		MainFrame w = Ecran.demarre();
		Ecran.edt(() -> {
			assertEquals("Wax SandFall Simulator V2.4beta", w.getTitle());
			assertEquals(1, Ecran.trouve(w, J2DArray_Normal_Map.class).size());
			// pressure, regions and temperature
			assertEquals(3, Ecran.trouve(w, J2DArray_Temperature_Map.class).size());
			List<String> noms = new ArrayList<String>();
			// The buttons panel is private, so it is read by reflection; its 11 buttons must carry
			// the names of ids 0..10.
			for (JButton b : Ecran.trouve((JPanel) Ecran.champ(w, "jPanel_BUTTONS_MAGIQUE"), JButton.class))
				noms.add(b.getText());
			assertEquals(11, noms.size());
			for (int id = 0; id < 11; id++)
				assertEquals(true, noms.contains(Particule_Manager.list_particules[id].named));
			for (Frame f : Frame.getFrames())
				if ("Properties".equals(f.getTitle()))
				{
					assertEquals(true, f.isShowing());
					JTabbedPane t = Ecran.trouve(f, JTabbedPane.class).get(0);
					assertEquals("Particules", t.getTitleAt(0));
					assertEquals("Interactions", t.getTitleAt(1));
					assertEquals("t°Transmutation", t.getTitleAt(2));
					// Returning from the lambda ends the check; reaching the throw means no frame
					// had that title.
					return null;
				}
			throw new AssertionError("no Properties window");
		});
	}
}
