/*
 * Material properties shared by the simulated cells and by the material descriptors.
 */
package ZalvaVan;

public class Particule_Base
{

	public int id_material;
	public String named = null;
	/**
	 * -1 means that Particule.evolue never makes the cell decay.
	 */
	public int DEAD_PROBABILITY = -1;
	public int NATURE_TYPE = 1;
	public float DENSITY = 0.1f;
	public int MUTATE_TO_newid = -1;
	public float ENERGY = 0f;
	Particule_Base (int id_material)
	{
		super();
		this.id_material = id_material;
		
	}
	
}
