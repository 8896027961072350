/*
 * Stores a rule turning one particle id into another when a temperature level is crossed, with
 * synchronized accessors and a text form built from the particle names.
 */
package ZalvaVan;

/**
 * Element servant à décrire qu'une particule doit se transformer en une autre particule en fonction de la température
 *
 */
public class TransmutationRule
{
	int id_name1;
	int id_name2;
	float level;
	/**
	 * True means the rule reads t° >= level, false means t° < level, as toString prints it.
	 */
	boolean operateur_plusgrand;
	
	@Override
	public String toString() {
		// Each id must be a key of Particule_Manager.list_particules_by_id, since the looked-up
		// entry is dereferenced for its name.
		if (!this.operateur_plusgrand)
		return Particule_Manager.list_particules_by_id.get(id_name1).named + "->" + Particule_Manager.list_particules_by_id.get(id_name2).named + " when t° < " + level  ;
		else
			return Particule_Manager.list_particules_by_id.get(id_name1).named + "->" + Particule_Manager.list_particules_by_id.get(id_name2).named + " when t° >= " + level  ;
	}
	
	public synchronized int getId_name1() {
		return id_name1;
	}


	public synchronized void setId_name1(int id_name1) {
		this.id_name1 = id_name1;
	}


	public synchronized int getId_name2() {
		return id_name2;
	}


	public synchronized void setId_name2(int id_name2) {
		this.id_name2 = id_name2;
	}


	public synchronized float getLevel() {
		return level;
	}


	public synchronized void setLevel(float level) {
		this.level = level;
	}


	public TransmutationRule(int id_name1, int id_name2, float f, boolean b) {
		super();
		this.id_name1 = id_name1;
		this.id_name2 = id_name2;
		this.level = f;
		this.operateur_plusgrand = b;
	}
	
	

}
