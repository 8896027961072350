/*
 * Describes one material: its display colour, its name and its physics values. Particule_Manager
 * loads descriptors from XML or creates blank ones with a random name and colour.
 */
package ZalvaVan;

import java.awt.Color;
import java.util.Random;

public class Particule_Descriptor extends Particule_Base
{
	public Color col = new Color(0);
	private static Random rand = new Random();
	Particule_Descriptor (String name,int id,float DENSITY,int NAT_T,int DEAD_PROBABILITY,int MUTATE_TO_newid,float Energy,Color col)
	{
		super(id);
		this.col = col;
		this.id_material = id;
		this.ENERGY = Energy;
		this.NATURE_TYPE = NAT_T;
		this.DENSITY = DENSITY;
		this.DEAD_PROBABILITY =DEAD_PROBABILITY;
		this.MUTATE_TO_newid = MUTATE_TO_newid;
		this.named = name;
	}
	/**
	 * Used to reserve a free id. The random colour channels fall in 0..254, and the name gets a
	 * random, possibly negative, suffix.
	 */
	Particule_Descriptor (int id)
	{
		super(id);
		this.named = "Particule_"+rand.nextInt();
		this.id_material = id;
		this.col = new Color (rand.nextInt(255),rand.nextInt(255),rand.nextInt(255));
		
	}
}
