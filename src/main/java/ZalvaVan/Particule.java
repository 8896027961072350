/*
 * A live simulation cell that copies its physical properties from the shared descriptor table
 * whenever its material changes. On each evolue call it may randomly decay into the material that
 * its descriptor names.
 */
package ZalvaVan;

import java.util.Random;

public class Particule extends Particule_Base
{
private static Random rand = new Random();
int temperature;
Particule ()
{
	super (0);

	// A name that is not registered resolves to id 0.
	this.set_id_meterial(Particule_Manager.get_id_from_name("BLANK"));
	
}
public synchronized void set_id_meterial (int ID)
{
	this.id_material = ID;
	// The ID must index a registered descriptor in Particule_Manager.list_particules; these five
	// fields are copied from it.
	this.DENSITY = Particule_Manager.list_particules[ID].DENSITY;
	this.ENERGY = Particule_Manager.list_particules[ID].ENERGY;
	this.NATURE_TYPE = Particule_Manager.list_particules[ID].NATURE_TYPE;
	this.DEAD_PROBABILITY = Particule_Manager.list_particules[ID].DEAD_PROBABILITY;
	this.MUTATE_TO_newid = Particule_Manager.list_particules[ID].MUTATE_TO_newid;

}
protected synchronized void evolue()
{
	if (this.DEAD_PROBABILITY != -1)
	{
		// DEAD_PROBABILITY must be -1 or at least 1. For N of 2 or more, the mutation fires with a
		// chance of 1 in N (10 gives 10%), and N of 1 never fires.
		if (rand.nextInt(this.DEAD_PROBABILITY)==1)
		{
			this.set_id_meterial(this.MUTATE_TO_newid);
		}
	}
}

}
