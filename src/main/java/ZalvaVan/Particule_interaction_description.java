/*
 * Records one directed interaction between two materials: the pair of input ids, the two result
 * ids and a probability value. Particule_Manager creates these in mirrored pairs and stores them
 * in its 500x500 table. toString resolves every id to a material name through the manager's id
 * map, so it needs those descriptors to be registered. The synchronized accessors read and write
 * the same public fields that callers can also touch directly.
 */
package ZalvaVan;

import java.io.Serializable;

public class Particule_interaction_description  implements Serializable
{
	private static final long serialVersionUID = 168403044007693709L;
	public int id_1;
    public int id_2;
    public int od_res1;
    public int od_res2;
    public float probability;
    /**
     * Every cell is set to 1 by the constructor.
     */
    public int[][] map = new int[3][3];
    @Override
    public String toString()
    {
    	String s = "";
    	// Each of the four ids must have a descriptor in list_particules_by_id, or get returns
    	// null here.
    	s+=Particule_Manager.list_particules_by_id.get(id_1).named;
    	s+=" ET "+ Particule_Manager.list_particules_by_id.get(id_2).named;
    	s+= " => "+Particule_Manager.list_particules_by_id.get(od_res1).named;
    	s+=" ET "+Particule_Manager.list_particules_by_id.get(od_res2).named; 
    	// The engine fires with rand.nextInt((int) probability) == 1, so a probability of 4
    	// reads "1 chance sur 4".
    	s+= " avec 1 chance sur "+(int)probability;
    	return s;
    }
    public Particule_interaction_description (int id_1,int id_2,int od_res1,int od_res2,float probability)
    {
    	// Fills all nine cells before the ids are stored.
    	for (int i =0;i<3;i++)
    		for (int j =0;j<3;j++)
    		{
    			map[j][i] =1;
    		}
    	this.id_1 = id_1;
    	this.id_2 = id_2;
    	this.od_res1 = od_res1;
    	this.od_res2 = od_res2;
    	// Stored as a float, but toString prints it truncated to an int, so 4.7 reads as 4.
    	this.probability = probability;
    }
/**
 * @return
 * @uml.property  name="id_1"
 */
protected synchronized int getId_1() {
    return id_1;
}

/**
 * @uml.property  name="id_1"
 */
protected synchronized void setId_1(int id_1) {
    this.id_1 = id_1;
}

/**
 * @return
 * @uml.property  name="id_2"
 */
protected synchronized int getId_2() {
    return id_2;
}

/**
 * @uml.property  name="id_2"
 */
protected synchronized void setId_2(int id_2) {
    this.id_2 = id_2;
}

/**
 * @return
 * @uml.property  name="od_res1"
 */
protected synchronized int getOd_res1() {
    return od_res1;
}

/**
 * @uml.property  name="od_res1"
 */
protected synchronized void setOd_res1(int od_res) {
    this.od_res1 = od_res;
}

/**
 * @return
 * @uml.property  name="od_res2"
 */
protected synchronized int getOd_res2() {
    return od_res2;
}

/**
 * @uml.property  name="od_res2"
 */
protected synchronized void setOd_res2(int od_res) {
    this.od_res2 = od_res;
}

/**
 * @return
 * @uml.property  name="probability"
 */
public synchronized float getProbability() {
    // The only public accessor; all the setters are protected.
    return probability;
}

/**
 * @uml.property  name="probability"
 */
protected synchronized void setProbability(float probability) {
    this.probability = probability;
}
}
