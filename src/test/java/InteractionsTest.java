/*
 * Edits material interactions through the Properties window of one running program, started once
 * for the whole class. The tests share that window, its GUI_Particule_Manager and the static rule
 * tables, so each one sees what the earlier ones left. Private fields are read by name through
 * reflection, and the list of links is compared by its display strings.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import ZalvaVan.Particule_Manager;
import ZalvaVan.Particule_interaction_description;

/**
 * Order matters: the last test renames SALT, which the first one selects by name.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class InteractionsTest
{
	static MainFrame w;
	static GUI_Particule_Manager gui;

	@BeforeAll
	static void demarre() throws Exception
	{
		w = Ecran.demarre();
		gui = (GUI_Particule_Manager) Ecran.champ(w, "Gui_particule_manager");
	}

	static Object champ(String nom) throws Exception
	{
		return Ecran.champ(gui, nom);
	}

	static JComboBox combo(int n) throws Exception
	{
		// Combos 1..4 hold source, destination, first result and second result, in the order the
		// list text shows them.
		return (JComboBox) champ("jComboBox_TYPE_" + n);
	}

	static int id(String nom)
	{
		return Particule_Manager.get_id_from_name(nom);
	}

	static List<String> liste() throws Exception
	{
		JList l = (JList) champ("jList_LINKS_LIENS");
		List<String> s = new ArrayList<String>();
		for (int i = 0; i < l.getModel().getSize(); i++)
			s.add(l.getModel().getElementAt(i).toString());
		return s;
	}

	@Test
	@Order(1)
	void ajouteSansRienSelectionner() throws Exception
	{
		Ecran.edt(() -> {
			combo(1).setSelectedItem("SALT");
			combo(2).setSelectedItem("FIRE");
			combo(3).setSelectedItem("WATER");
			combo(4).setSelectedItem("BLANK");
			((JTextField) champ("jTextField_LINKS_PROPABILITY")).setText("4");
			((JButton) champ("jButton_LINKS_AJOUTE")).doClick();
			// One add writes both directions: the reversed entry swaps the pair and also swaps the
			// two results.
			assertTrue(liste().contains("SALT ET FIRE => WATER ET BLANK avec 1 chance sur 4"));
			assertTrue(liste().contains("FIRE ET SALT => BLANK ET WATER avec 1 chance sur 4"));
			return null;
		});
	}

	@Test
	@Order(2)
	void modifieLinteractionEtSonMasque() throws Exception
	{
		Ecran.edt(() -> {
			List<String> avant = liste();
			// the built-in reversed entry gives each cell its own result
			assertTrue(avant.contains("FIRE ET WATER => BLANK ET STEAM avec 1 chance sur 4"));
			JList l = (JList) champ("jList_LINKS_LIENS");
			// Selecting a list entry loads it into the editor: the four combos and the probability
			// field, shown as a float.
			l.setSelectedIndex(avant.indexOf("WATER ET FIRE => STEAM ET BLANK avec 1 chance sur 4"));
			assertEquals("WATER", combo(1).getSelectedItem());
			assertEquals("FIRE", combo(2).getSelectedItem());
			assertEquals("STEAM", combo(3).getSelectedItem());
			assertEquals("BLANK", combo(4).getSelectedItem());
			assertEquals("4.0", ((JTextField) champ("jTextField_LINKS_PROPABILITY")).getText());
			JCheckBox[][] grille = (JCheckBox[][]) champ("jCheckBox_GRID_INT");
			((JPanel) champ("jPanel_GRIDINTERACT")).doLayout();
			// Every box of the built-in WATER-FIRE mask starts ticked.
			for (int j = 0; j < 3; j++)
				for (int i = 0; i < 3; i++)
				{
					assertTrue(grille[j][i].getParent() == champ("jPanel_GRIDINTERACT") && grille[j][i].isSelected());
					// box [j][i] stands in row j, column i of the 3x3 neighbourhood
					assertEquals(grille[0][i].getX(), grille[j][i].getX());
					assertEquals(grille[j][0].getY(), grille[j][i].getY());
				}
			// Unticking row 0 column 1 and row 1 column 2 gives the mask below, with 0 at [0][1]
			// and [1][2]. Both directions receive that same mask, not a mirrored one.
			combo(3).setSelectedItem("ICE");
			grille[0][1].doClick();
			grille[1][2].doClick();
			((JButton) champ("jButton_LINKS_MODIFY")).doClick();

			int[][] masque = { { 1, 0, 1 }, { 1, 1, 0 }, { 1, 1, 1 } };
			Particule_interaction_description aller = Particule_Manager.recherche_interaction(id("WATER"), id("FIRE"));
			Particule_interaction_description retour = Particule_Manager.recherche_interaction(id("FIRE"), id("WATER"));
			assertEquals(java.util.Arrays.deepToString(masque), java.util.Arrays.deepToString(aller.map));
			assertEquals(java.util.Arrays.deepToString(masque), java.util.Arrays.deepToString(retour.map));
			List<String> apres = liste();
			// Modify replaces the pair in place, so the list keeps its length.
			assertEquals(avant.size(), apres.size());
			assertTrue(apres.contains("WATER ET FIRE => ICE ET BLANK avec 1 chance sur 4"));
			assertTrue(apres.contains("FIRE ET WATER => BLANK ET ICE avec 1 chance sur 4"));

			// selecting another entry, then this one again, shows its own mask
			l.setSelectedIndex(apres.indexOf("WATER ET GRASS => GRASS ET GRASS avec 1 chance sur 16"));
			// The other entry has [0][1] ticked. Going back to the edited entry must untick it, so
			// the boxes are reloaded for each entry rather than left over.
			assertTrue(grille[0][1].isSelected());
			l.setSelectedIndex(apres.indexOf("WATER ET FIRE => ICE ET BLANK avec 1 chance sur 4"));
			assertFalse(grille[0][1].isSelected());
			assertFalse(grille[1][2].isSelected());
			return null;
		});
	}

	@Test
	@Order(3)
	void modifieRefuseLesRelationsSansSens() throws Exception
	{
		SandFallClient SFC = new SandFallClient();
		Ecran.edt(() -> {
			Particule_interaction_description pis = Particule_Manager.recherche_interaction(id("OIL"), id("FIRE"));
			// Each call hits one refusal: source equals destination, source equals first result,
			// destination equals second result.
			assertFalse(SFC.modifie_lien(pis, "OIL", "OIL", "FIRE", "FIRE", 2f));
			assertFalse(SFC.modifie_lien(pis, "OIL", "FIRE", "OIL", "FIRE", 2f));
			assertFalse(SFC.modifie_lien(pis, "OIL", "FIRE", "FIRE", "FIRE", 2f));
			// A refused call returns before removing anything, so the same object is still found
			// and no OIL-OIL link exists.
			assertSame(pis, Particule_Manager.recherche_interaction(id("OIL"), id("FIRE")));
			assertEquals(null, Particule_Manager.recherche_interaction(id("OIL"), id("OIL")));
			return null;
		});
	}

	@Test
	@Order(4)
	void lesListesGardentChaqueNomUneFois() throws Exception
	{
		Ecran.edt(() -> {
			// Repeated reinit must not append the names again: each combo keeps one entry per
			// material.
			w.reinit();
			w.reinit();
			w.reinit();
			for (int n = 1; n <= 4; n++)
				assertEquals(11, combo(n).getItemCount());
			return null;
		});
	}

	@Test
	@Order(5)
	void renommerGardeLeNomTrouvable() throws Exception
	{
		Ecran.edt(() -> {
			int salt = id("SALT");
			gui.refresh(salt);
			JTextField nom = (JTextField) champ("jTextField_NAMED");
			nom.setText("SEL");
			nom.postActionEvent();
			// After the rename the new name resolves to the same id and the old one to 0. The
			// combo entry at that id shows the new name, since combo indices follow ids.
			assertEquals(salt, id("SEL"));
			assertEquals(0, id("SALT"));
			assertEquals("SEL", combo(1).getItemAt(salt));
			return null;
		});
	}
}
