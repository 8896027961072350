/*
 * Checks that a saved map comes back cell for cell after the engine is reset, and that loading a
 * file that does not exist leaves the map unchanged.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ZalvaVan.Particule;
import ZalvaVan.Particule_Manager;

class CarteTest
{
	SandFallClient SFC = new SandFallClient();
	Particule[][] MAP = SandFallClient.SFE.MAP;

	int[][] ids()
	{
		int[][] ids = new int[SandFallClient.SFE.width + 2][SandFallClient.SFE.height + 2];
		for (int x = 0; x < ids.length; x++)
			for (int y = 0; y < ids[x].length; y++)
				ids[x][y] = MAP[x][y].id_material;
		return ids;
	}

	@Test
	void uneCarteSauveeRevientCaseParCase(@TempDir File dossier)
	{
		String[] noms = { "WALL", "WATER", "SALT", "OIL" };
		// Rows 100..119 across the full width, border columns included, cycle through four
		// materials, so cells read back in the wrong order would not match.
		for (int x = 0; x <= SandFallClient.SFE.width + 1; x++)
			for (int y = 100; y < 120; y++)
				MAP[x][y].set_id_meterial(Particule_Manager.get_id_from_name(noms[(x + y) % 4]));
		int[][] avant = ids();
		String fichier = new File(dossier, "map.map").getPath();
		SFC.Sauve_MAP(fichier);
		SandFallClient.SFE.reinitialise();
		SFC.Charge_MAP(fichier);
		assertEquals(java.util.Arrays.deepToString(avant), java.util.Arrays.deepToString(ids()));
		// Loading sets each cell through set_id_meterial, so a cell's density must match its
		// material's.
		assertEquals(Particule_Manager.list_particules[MAP[3][101].id_material].DENSITY, MAP[3][101].DENSITY);
		// no such file: the map stays as it is
		SFC.Charge_MAP(new File(dossier, "absent.map").getPath());
		assertEquals(java.util.Arrays.deepToString(avant), java.util.Arrays.deepToString(ids()));
	}
}
