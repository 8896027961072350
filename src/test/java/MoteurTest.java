/*
 * Runs the shared engine on small scenes: falling water, a grid full of one region, freezing, an
 * interaction limited by its mask, the pencil of the material map and the grey levels of the
 * regions map. The engine is one static instance, so a test that changes its flags or
 * REFERENCE_TEMPERATURE sets them back itself.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import Affichage.J2DArray_Normal_Map;
import Affichage.J2DArray_Recognition_Map;
import ZalvaVan.Particule;
import ZalvaVan.Particule_Manager;
import ZalvaVan.Particule_interaction_description;
import ZalvaVan.ZalvaVan_2;

class MoteurTest
{
	ZalvaVan_2 moteur = SandFallClient.SFE;
	Particule[][] MAP = moteur.MAP;
	int WALL = Particule_Manager.get_id_from_name("WALL");
	int WATER = Particule_Manager.get_id_from_name("WATER");

	@BeforeEach
	void vide()
	{
		moteur.reinitialise();
	}

	@Test
	void leauVerseeTombeEtReposeEnUneRegionSousPression()
	{
		// A basin: floor at y = 150 from x 20 to 120, walls at x 20 and 120 for y 100..149. The
		// block of water holds 60 x 20 = 1200 cells.
		for (int x = 20; x <= 120; x++)
			MAP[x][150].set_id_meterial(WALL);
		for (int y = 100; y < 150; y++)
		{
			MAP[20][y].set_id_meterial(WALL);
			MAP[120][y].set_id_meterial(WALL);
		}
		for (int x = 40; x < 100; x++)
			for (int y = 20; y < 40; y++)
				MAP[x][y].set_id_meterial(WATER);
		for (int t = 0; t < 500; t++)
			moteur.evolue();
		int eau = 0;
		for (int x = 0; x < moteur.width; x++)
			for (int y = 0; y < moteur.height; y++)
				if (MAP[x][y].id_material == WATER)
				{
					eau++;
					// All 1200 cells must end inside the basin within its lowest 19 rows
					// (131..149); the 99 free columns need about 13 rows.
					assertTrue(x > 20 && x < 120 && y < 150 && y > 130, x + "," + y);
				}
		assertEquals(1200, eau);
		// As in the next test, one body of water leaves the region counter at 2.
		assertEquals(2, moteur.getCpt_regions());
		moteur.Bypass_Pressure = true;
		moteur.evolue();
		moteur.Bypass_Pressure = false;
		int max = 0;
		for (int x = 21; x < 120; x++)
			max = Math.max(max, moteur.map_pressure[x][149]);
		assertTrue(max > 5, "" + max);
	}

	@Test
	void uneRegionQuiRemplitLaCarteSeDetecteSansDeborderLaPile()
	{
		// The border columns and rows are filled too, so the fill meets no other material and one
		// region covers every cell.
		for (int x = 0; x <= moteur.width + 1; x++)
			for (int y = 0; y <= moteur.height + 1; y++)
				MAP[x][y].set_id_meterial(WATER);
		moteur.evolue();
		assertEquals(2, moteur.getCpt_regions());
		assertEquals(1, moteur.map_regions[moteur.width / 2][moteur.height / 2]);
	}

	@Test
	void leauGeleQuandLaTemperatureBaisse()
	{
		// Movement is turned off so the single drop stays at (50, 50), and the loop stops as soon
		// as it changes material.
		MAP[50][50].set_id_meterial(WATER);
		moteur.Bypass_gestion_mouvements = true;
		ZalvaVan_2.REFERENCE_TEMPERATURE = 0.1f;
		for (int t = 0; t < 1000 && MAP[50][50].id_material == WATER; t++)
			moteur.evolue();
		ZalvaVan_2.REFERENCE_TEMPERATURE = 0.4f;
		moteur.Bypass_gestion_mouvements = false;
		assertEquals(Particule_Manager.get_id_from_name("ICE"), MAP[50][50].id_material);
	}

	@Test
	void leMasqueChoisitLeVoisinQuiReagit()
	{
		int FIRE = Particule_Manager.get_id_from_name("FIRE");
		Particule_interaction_description aller = Particule_Manager.recherche_interaction(WALL, FIRE);
		Particule_interaction_description retour = Particule_Manager.recherche_interaction(FIRE, WALL);
		int[][] masque = aller.map, masqueRetour = retour.map;
		float probabilite = aller.probability;
		// Only map[1][2] is set, and the result below shows it is the wall's right-hand neighbour.
		// The reversed entry gets an empty mask, and probability 2 reads as 1 chance in 2.
		aller.map = new int[][] { { 0, 0, 0 }, { 0, 0, 1 }, { 0, 0, 0 } };
		retour.map = new int[3][3];
		aller.probability = 2;
		for (int x = 49; x <= 51; x++)
			for (int y = 49; y <= 51; y++)
				MAP[x][y].set_id_meterial(FIRE);
		MAP[50][50].set_id_meterial(WALL);
		moteur.Bypass_gestion_mouvements = moteur.Bypass_gestion_temperature = true;
		for (int t = 0; t < 300 && MAP[50][50].id_material == WALL; t++)
			moteur.evolue();
		moteur.Bypass_gestion_mouvements = moteur.Bypass_gestion_temperature = false;
		// Rules are restored before asserting, so a failure does not leave the changed masks for
		// other tests.
		aller.map = masque;
		retour.map = masqueRetour;
		aller.probability = probabilite;
		// only the right-hand neighbour, map[1][2], reacts with the wall
		for (int x = 49; x <= 51; x++)
			for (int y = 49; y <= 51; y++)
				assertEquals(y == 50 && x >= 50 ? 0 : FIRE, MAP[x][y].id_material, x + "," + y);
	}

	void souris(J2DArray_Normal_Map carte, int type, int x, int y, int bouton)
	{
		carte.dispatchEvent(new MouseEvent(carte, type, 0, 0, x, y, 1, false, bouton));
	}

	@Test
	void lePinceauPeintSousLePointeur()
	{
		J2DArray_Normal_Map carte = new J2DArray_Normal_Map("Normal", MAP, moteur.width, moteur.height, moteur);
		carte.zoom = 2;
		carte.TYPE_CHOOSEN = WALL;
		carte.PAINT_SIZE = 4;
		// The press at (40, 40) paints cells 18..22 around (20, 20). The drag reports NOBUTTON,
		// yet it paints around (50, 20) because the button of the press is kept.
		souris(carte, MouseEvent.MOUSE_PRESSED, 40, 40, MouseEvent.BUTTON1);
		souris(carte, MouseEvent.MOUSE_DRAGGED, 100, 40, MouseEvent.NOBUTTON);
		assertEquals(WALL, MAP[18][18].id_material);
		assertEquals(WALL, MAP[22][22].id_material);
		assertEquals(WALL, MAP[50][20].id_material);
		assertEquals(0, MAP[17][20].id_material);
		assertEquals(0, MAP[20][23].id_material);
		// edge of the grid: the pencil is cut, not thrown out
		souris(carte, MouseEvent.MOUSE_PRESSED, 1, 1, MouseEvent.BUTTON1);
		// The press at (1, 1) lands on cell (0, 0); of the square -2..2 only the in-grid part is
		// painted.
		assertEquals(WALL, MAP[0][0].id_material);
		carte.PAINTER_CHOOSEN = 1;
		souris(carte, MouseEvent.MOUSE_PRESSED, 200, 200, MouseEvent.BUTTON1);
		assertEquals(WALL, MAP[100][100].id_material);
		assertEquals(0, MAP[101][100].id_material);
		// A right-button press, and the drag after it, paint nothing.
		souris(carte, MouseEvent.MOUSE_PRESSED, 300, 300, MouseEvent.BUTTON3);
		souris(carte, MouseEvent.MOUSE_DRAGGED, 310, 300, MouseEvent.NOBUTTON);
		assertEquals(0, MAP[150][150].id_material);
		assertEquals(0, MAP[155][150].id_material);
	}

	@Test
	void laCarteDesRegionsMontreChaqueRegionAPart()
	{
		// Row 20 holds ids 0, 1, 2, 3 in blocks of ten columns; the samples below are taken at x
		// 5, 15, 25 and 35.
		int[][] regions = new int[40][30];
		for (int x = 0; x < 40; x++)
			regions[x][20] = x / 10;
		J2DArray_Recognition_Map carte = new J2DArray_Recognition_Map("Regions", regions, 40, 30);
		BufferedImage image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_ARGB);
		carte.paintComponent(image.getGraphics());
		int[] gris = new int[4];
		for (int r = 0; r < 4; r++)
			gris[r] = image.getRGB(r * 10 + 5, 20) & 0xff;
		// niveau gives 0 for id 0 and 127, 174, 221 for ids 1, 2, 3 (80 + 47·id mod 176).
		assertEquals(0, gris[0]);
		for (int r = 1; r < 4; r++)
		{
			assertTrue(gris[r] >= 64, "region " + r + " : " + gris[r]);
			for (int s = 0; s < r; s++)
				assertNotEquals(gris[s], gris[r]);
		}
	}
}
