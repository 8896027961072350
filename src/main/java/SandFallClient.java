import ZalvaVan.Particule_Manager;
import ZalvaVan.Particule_interaction_description;
import ZalvaVan.ZalvaVan_2;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * Holds the engine shared by every window. 190 x 165 cells at zoom 2 keep the four maps left of
 * the buttons panel (x = 785) and above the regions label (y = 690).
 */
public class SandFallClient
{
	public static ZalvaVan_2 SFE = new ZalvaVan_2(190, 165);
	public Particule_Manager PM = null;

	public SandFallClient()
	{
		this.PM = SFE.Part_Manager;
	}

	/**
	 * Writes the material id of every cell, column by column, as ints.
	 */
	public void Sauve_MAP(String filename)
	{
		try
		{
			DataOutputStream dos = new DataOutputStream(new FileOutputStream(filename));
			for (int x = 0; x <= SFE.width + 1; x++)
				for (int y = 0; y <= SFE.height + 1; y++)
					dos.writeInt(SFE.MAP[x][y].id_material);
			dos.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Reads the whole file before touching the map, so a missing or short file leaves it as it was.
	 */
	public void Charge_MAP(String filename)
	{
		int[][] ids = new int[SFE.width + 2][SFE.height + 2];
		try
		{
			DataInputStream dis = new DataInputStream(new FileInputStream(filename));
			for (int x = 0; x <= SFE.width + 1; x++)
				for (int y = 0; y <= SFE.height + 1; y++)
					ids[x][y] = dis.readInt();
			dis.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return;
		}
		for (int x = 0; x <= SFE.width + 1; x++)
			for (int y = 0; y <= SFE.height + 1; y++)
				SFE.MAP[x][y].set_id_meterial(ids[x][y]);
	}

	/**
	 * Replaces the interaction pis, in both directions, by the one described with these names.
	 * Refuses the relations that AJOUTE refuses.
	 */
	public boolean modifie_lien(Particule_interaction_description pis, String source, String destination, String resultat1, String resultat2, float probability)
	{
		int id_1 = PM.get_id_from_name(source);
		int id_2 = PM.get_id_from_name(destination);
		int od_res1 = PM.get_id_from_name(resultat1);
		int od_res2 = PM.get_id_from_name(resultat2);
		if ((id_1 == id_2) || (id_1 == od_res1) || (id_2 == od_res2))
		{
			System.out.println("Ne peux creer ce type de relation.");
			return false;
		}
		PM.supprime_interaction(pis.id_1, pis.id_2, pis.probability);
		PM.ajout_interaction(id_1, id_2, od_res1, od_res2, probability);
		return true;
	}
}
