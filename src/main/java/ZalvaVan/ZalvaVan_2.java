package ZalvaVan;

import java.util.ArrayDeque;
import java.util.Random;

/**
 * Grid simulation: each tick cools or heats cells, moves particles by density, applies pairwise
 * interactions, labels regions and optionally applies pressure.
 */
public class ZalvaVan_2 {	
	
	
	static Random rand = new Random();
	
	public int width = 0, height = 0;
	
	//liste des particules existantes et associés aux différents id
	public Particule_Manager Part_Manager;
	
	//Objet contenant toutes les particules
	public Particule [][] MAP = null;
	
	public ZalvaVan_2(int w, int h)
	{
		this.Part_Manager = new Particule_Manager();
		initialise(w, h);
	}
	
	private int cpt_regions = 0;
	// Gestion sous-jacente
	int [][] map_r = null;
	int [][] map_miss = null;
	int [][] map_non_miss = null;
	public int [][] map_pressure = null;
	public int [][] map_regions = null;
	public int [][] map_temperature = null;
	public static float REFERENCE_TEMPERATURE = 0.4f;

	// Variable pour le traitement des régions (surface)
	private int [][] tmp_map_detection_region = null;
	
	public int pressure_magnifier = 2048;
	//le type BLANK
	int BLANK = 0;
	
	/**
	 * initialisation de la map du ZalvaVan
	 */
	public void initialise(int w, int h)
	{
		this.width = w;
		this.height = h;
		
		// Arrays are padded by 10. Only indices 0..w+1 and 0..h+1 get a Particule, so loops may
		// reach column width and row height, but cells past w+1 or h+1 stay null.
		MAP = new Particule [w+10][h+10];
		for (int y = 0; y <= h +1; y++)
			for (int x = 0; x <= w+1; x++)
				MAP[x][y] = new Particule(); //une particule vide

		map_r = new int [w+10][h+10];
		map_miss = new int [w+10][h+10];
		map_non_miss = new int [w+10][h+10];
		map_pressure = new int [w+10][h+10];
		map_temperature = new int [w+10][h+10];
		map_regions = new int [w+10][h+10];
		tmp_map_detection_region = new int [w+10][h+10];
		reinitialise();
	}
	
	/**
	 * Empties the map and clears the work maps in the arrays the engine already has, since the
	 * map panels hold those.
	 */
	public void reinitialise()
	{
		// Resolved by name, so a "BLANK" entry must be registered before the engine is built.
		BLANK = Particule_Manager.get_id_from_name("BLANK");
		for (int y = 0; y <= height +1; y++)
			for (int x = 0; x <= width+1; x++)
			{
				MAP[x][y].set_id_meterial(BLANK);
				map_r[x][y] = 0;
				map_miss[x][y] = 0;
				map_non_miss[x][y] = 0;
				map_pressure[x][y] = 0;
				map_regions[x][y] = 0;
				tmp_map_detection_region[x][y] = 0;
				// Same scale as map_temperature in evolue: 1.1 * 210 gives 231.
				map_temperature[x][y] = ((int)(1.1f * 210.0f));
			}
	}
	
	// Offsets of the 8 neighbours: the neighbour c that traite_missible picks, and the cells that
	// search_and_fill_area stacks, in that order.
	private static final int[] dx = { -1, 0, 1, -1, 1, -1, 0, 1 }, dy = { -1, -1, -1, 0, 0, 1, 1, 1 };
	
	/**
	 * traite les missibles
	 */
	private void traite_missible(int i, int j, int sens)
	{
		
		// A cell that already reacted in this tick is skipped. map_non_miss is cleared at the
		// start of evolue.
		if (this.map_non_miss[i][j] == 1)
			return ;
		
		// Only interior cells react, so every one of the 8 neighbours indexed below exists.
		if (j + 1 <height && j-1 >= 0 && i - 1 >= 0  && i + 1 < width)
		{
			//récupère la particule à la position i et j
			Particule pSrc = this.MAP[i][j];
			
			Particule pDst = null;
			/*
			 *         (i-1, j-1)(i, j-1)(i+1, j-1)
			 *                        ^|
			 *                        |V
			 * (i-1, j)    (i,j)    (i+1,j)
			 *                        ^|
			 *                        |V
			 *        (i-1, j+1)(i, j+1)(i+1, j+1)
			 */
			
			int c = rand.nextInt(8);
			if (c == 0)
				pDst = MAP[i - 1][j - 1];
			if (c == 1)
				pDst = MAP[i][j - 1];
			if (c == 2)
				pDst = MAP[i + 1][j - 1];
			if (c == 3)
				pDst = MAP[i - 1][j];
			if (c == 4)
				pDst = MAP[i + 1][j];
			if (c == 5)
				pDst = MAP[i - 1][j + 1];
			if (c == 6)
				pDst = MAP[i][j + 1];
			if (c == 7)
				pDst = MAP[i + 1][j + 1];
			
			// A neighbour that already reacted in this tick does not react again.
			if (this.map_non_miss[i + dx[c]][j + dy[c]] == 1)
				return;
			
			//recherche l'interaction entre la particule source et la particule voisine visée
			Particule_interaction_description pis = null;
			pis = Particule_Manager.recherche_interaction(pSrc.id_material, pDst.id_material);
			
			
			if (pis != null)
			{
				//en fonction de l'élément échangé
				if (c == 0 && pis.map[0][0] == 0)
					return;
				if (c == 1 && pis.map[0][1] == 0)
					return;
				if (c == 2 && pis.map[0][2] == 0)
					return;
				
				if (c == 3 && pis.map[1][0] == 0)
					return;
				// map[1][1] is the cell itself, which c never points at.
				if (c == 4 && pis.map[1][2] == 0)
					return;
				
				if (c == 5 && pis.map[2][0] == 0)
					return;
				if (c == 6 && pis.map[2][1] == 0)
					return;
				if (c == 7 && pis.map[2][2] == 0)
					return;
				
				//tirage aléatoire selon la probabilité de l'interaction
				if (ZalvaVan_2.rand.nextInt((int) pis.getProbability()) == 1)
				{
					// Both cells take the interaction's results and are then locked so neither
					// reacts again this tick.
					pSrc.set_id_meterial(pis.od_res1);
					pDst.set_id_meterial(pis.od_res2);
					
					//on oblige la particule déja réagit à ne pas réagir donc on la place en état NonMissible
					this.map_non_miss[i][j] = 1;
					
					if (c == 0)
						this.map_non_miss[i - 1][j - 1] = 1;
					if (c == 1)
						this.map_non_miss[i][j - 1] = 1;
					if (c == 2)
						this.map_non_miss[i + 1][j - 1] = 1;
					
					if (c == 3)
						this.map_non_miss[i - 1][j] = 1;
					if (c == 4)
						this.map_non_miss[i + 1][j] = 1;
					
					if (c == 5)
						this.map_non_miss[i - 1][j + 1] = 1;
					if (c == 6)
						this.map_non_miss[i][j + 1] = 1;
					if (c == 7)
						this.map_non_miss[i + 1][j + 1] = 1;
				}
				
			}
		
		}
		
		return;
	}
	
	private void traite_non_missible(int i, int j, int sens)
	{
		
		// Only one call in four tries a swap.
		if (rand.nextInt(4) == 1)
		{
			
			int src_id_material = this.MAP[i][j].id_material;
			// Compares the cell with the one directly below it (j + 1).
			int dst_id_material = this.MAP[i][(j + 1)].id_material;
			
			int dst_nature = this.MAP[i][(j + 1)].NATURE_TYPE;
			int src_nature = this.MAP[i][j].NATURE_TYPE;
			
			float source_NATURE_WEIGHT = this.MAP[i][j].DENSITY;
			float dest_NATURE_WEIGHT = this.MAP[i][(j + 1)].DENSITY;
			// Both cells must have a density other than -1, a non-zero id and nature, and
			// different materials.
			if ((source_NATURE_WEIGHT != -1) && (dest_NATURE_WEIGHT != -1) && dst_id_material != 0 && src_id_material != 0 && src_nature != 0 && dst_nature != 0)
			if (dst_id_material != src_id_material)
			{
				// A source at least as dense as the cell below swaps with it, so denser material
				// sinks.
				if (source_NATURE_WEIGHT >= dest_NATURE_WEIGHT)
				{
					//dans le cas où on échange les deux types
					this.MAP[i][j].set_id_meterial(dst_id_material);
					this.MAP[i][(j + 1)].set_id_meterial(src_id_material);
					this.map_miss[i][(j + 1)] = 1;
					this.map_miss[i][j] = 1;
				}
			}
			
			
		}
		
		
		return ;
	}
	
	private void traite_mouvement(int x, int y, int sens)
	{
		// Must stay at most 20 or the nextInt bound below drops under 1 and throws. Density 2
		// gives 10.
		int Fmm = (int) Math.abs(5f * MAP[x][y].DENSITY);
		
		if (MAP[x][y].id_material == 0)
			return;
		
		// map_r marks a cell that already received a particle in this sweep, so that particle does
		// not move twice.
		if (map_r[x][y] != 0)
			return;
		
		// The move is skipped with chance 1/(21 - Fmm). Fmm 10 gives 1 in 11.
		if (rand.nextInt((20 - Fmm) + 1) == 1)
			return;
		
		//évolue la particule x,y
		MAP[x][y].evolue();
		int TYPE = MAP[x][y].id_material;
		//système de direction des particules
		int DIRECTION_Y = MAP[x][y].NATURE_TYPE;
		
		// Positive density moves down (y + 1), negative moves up, and zero does not fall.
		if (this.MAP[x][y].DENSITY > 0)
			DIRECTION_Y = 1;
		else
			if (this.MAP[x][y].DENSITY < 0)
				DIRECTION_Y = -1;
			else
				DIRECTION_Y = 0;
		
		//si la direction de la particule est vers le haut ou vers le bas alors on traite
		//le mouvement de chute de la particule 
		if (DIRECTION_Y != 0)
		{
			
			//particule voisine dans la direction du mouvement
			Particule pDown = MAP[x][y + (1 * DIRECTION_Y)];
			
			//si la case voisine est vide alors on y déplace la particule
			if (pDown.id_material == BLANK)
			{
				// The source is emptied first, so when the target lies outside the inner bounds
				// the particle is removed, not moved.
				MAP[x][y].set_id_meterial(BLANK);
				
				
				//si on a encore la place dans la map
				if (!(y < ((height - (1 * DIRECTION_Y))) && (x > 0) && (x < width-1)))
				{
					
				}
				else
				{
					MAP[x][y + (1 * DIRECTION_Y)].set_id_meterial(TYPE);
					map_r[x][y + (1 * DIRECTION_Y)] = 1;
					x+= sens;
				}
			}
			else
			{
				//le trou n'est pas libre, on essaie un décalage latéral
				if ((x - 1) >= 0)
				if (rand.nextInt(Fmm + 1) != 1)
				{
					//si à gauche et à droite y'a de la place alors
					if ((MAP[(x - 1)][y].id_material == BLANK) && (MAP[(x + 1)][y].id_material == BLANK)) //FIXME fonctionne ???
					{
						int roll_sens = 1;
						if (rand.nextBoolean())
							roll_sens = -1;
						
						// If the random side is off the grid, the opposite side is tried instead.
						if (!(((x + roll_sens * 1) < width) && ((x + roll_sens * 1) >= 0)))
						{
							if ((((x - roll_sens * 1) < width) && ((x - roll_sens * 1) >= 0)))
								if ((this.MAP[(x - roll_sens * 1)][y].id_material == BLANK))
								{
									MAP[(x - roll_sens * 1)][y].set_id_meterial(TYPE);
									map_r[x - roll_sens * 1][y] = 1;
													
									//le trou est bouché
									MAP[x][y].set_id_meterial(BLANK);
									x+= sens;
								}
								
						}
						else
							if ((this.MAP[(x + roll_sens * 1)][y].id_material == BLANK))
							{
								MAP[(x + roll_sens * 1)][y].set_id_meterial(TYPE);
								map_r[x + roll_sens * 1][y] = 1;
												
								//le trou est bouché
								MAP[x][y].set_id_meterial(BLANK);
								x+= sens;
							}
							
					}
					else
					{
						//si y'a du vide à gauche
						if ((MAP[(x - 1)][y].id_material == BLANK))
						{
							
							MAP[(x - 1)][y].set_id_meterial(TYPE);
							map_r[x - 1][y] = 1;
							
							//le trou est bouché
							MAP[x][y].set_id_meterial(BLANK);
							x+= sens;
						}
						//si y'a du vide à droite
						else if ((MAP[(x + 1)][y].id_material == BLANK))
						{
							
							MAP[(x + 1)][y].set_id_meterial(TYPE);
							map_r[x + 1][y] = 1;
							
							//le trou est bouché
							MAP[x][y].set_id_meterial(BLANK);
							x+= sens;
						}
					}
					
				}
			}
		}
	}

	
	private void traite_mouvement_Deux(int x, int y, int sens)
	{
		int pressure = map_pressure[x][y];
		int type = MAP[x][y].id_material;
		if (MAP[x][y].DENSITY == -1)
			return;
		
		
		// A particle is pushed up only when the cell above is empty, the cell below holds the same
		// material and the pressure exceeds the cell above by at least 2.
		if ((MAP[x][y].NATURE_TYPE != 0)
				&& (MAP[x][y - 1].id_material == BLANK)
				&& (MAP[x][y+1].id_material == type)
				&& (pressure > 1 && (pressure - map_pressure[x][y-1]) >= 2)
				&& (MAP[x][y].id_material != 0))
		{
			//évolue la particule x,y
			MAP[x][y].evolue();
			int TYPE = MAP[x][y].id_material;
			
			//système de direction des particules
			int NATURE_TYPE = MAP[x][y].NATURE_TYPE;
			
			if (NATURE_TYPE != 0)
			{
				
				//particule voisine dans la direction opposée à la nature
				Particule pUp = MAP[x][y - (1 * NATURE_TYPE)];
				
				//si la case est vide alors on y pousse la particule
				if (pUp.id_material == BLANK)
				{
					MAP[x][y].set_id_meterial(BLANK);
					
					
					//si on a encore la place dans la map
					if (!(y < ((height - (1 * NATURE_TYPE))) && (x > 0) && (x < width-1)))
					{
						
					}
					else
					{
						MAP[x][y - (1 * NATURE_TYPE)].set_id_meterial(TYPE);
						// The moved particle carries its pressure minus one, and the emptied cell
						// drops to 0.
						map_pressure[x][y-1] = pressure - 1;
						map_pressure[x][y] = 0;
						x+= sens;
					}
				}
			}
		}
	}
					
	/**
	 * on fait monter la pression sur plusieurs couches où y'a du décalage de particules
	 */
	private void traite_mouvement_lateral(int x, int y, int sens)
	{
		if (MAP[x][y].DENSITY == -1)
			return;
		
		
		// Runs only on cells with pressure above 1. Any sideways move resets the pressure of both
		// cells.
		if (
				(MAP[x][y].NATURE_TYPE != 0) 
					&& (map_pressure[x][y] > 1)
						&& ((map_pressure[x][y] > 1 || map_pressure[x+1][y] > 1 || map_pressure[x-1][y] > 1))
							&& (MAP[x][y].id_material != 0)
				)
		{
			
			MAP[x][y].evolue();
			int TYPE = MAP[x][y].id_material;
			
			//système de direction des particules
			int NATURE_TYPE = MAP[x][y].NATURE_TYPE;
			
			if (NATURE_TYPE != 0)
			{
				if ((x - 1) >= 0)
					if ((MAP[(x - 1)][y].id_material == BLANK) && (MAP[(x + 1)][y].id_material == BLANK)) //FIXME fonctionne ???
					{
						int roll_sens = 1;
						if (rand.nextBoolean())
							roll_sens = -1;
						
						if (!(((x + roll_sens * 1) < width) && ((x + roll_sens * 1) >= 0)))
						{
							if ((((x - roll_sens * 1) < width) && ((x - roll_sens * 1) >= 0)))
								if ((this.MAP[(x - roll_sens * 1)][y].id_material == BLANK))
								{
									MAP[(x - roll_sens * 1)][y].set_id_meterial(TYPE);
									map_r[x - roll_sens * 1][y] = 1;
									map_pressure[x - 1][y] = 0;
									map_pressure[x][y] = 0;
									
									//le trou est bouché
									MAP[x][y].set_id_meterial(BLANK);
									x+= sens;
								}
								
						}
						else
							if ((this.MAP[(x + roll_sens * 1)][y].id_material == BLANK))
							{
								MAP[(x + roll_sens * 1)][y].set_id_meterial(TYPE);
								map_r[x + roll_sens * 1][y] = 1;
								map_pressure[x + roll_sens * 1][y] = 0;
								map_pressure[x][y] = 0;
								
								//le trou est bouché
								MAP[x][y].set_id_meterial(BLANK);
								x+= sens;
							}
							
					}
					else
					{
						//si y'a du vide à gauche
						if ((MAP[(x - 1)][y].id_material == BLANK))
						{
							
							MAP[(x - 1)][y].set_id_meterial(TYPE);
							map_r[x - 1][y] = 1;
							map_pressure[x - 1][y] = 0;
							map_pressure[x][y] = 0;
							
							//le trou est bouché
							MAP[x][y].set_id_meterial(BLANK);
							x+= sens;
						}
						//si y'a du vide à droite
						else if ((MAP[(x + 1)][y].id_material == BLANK))
						{
							
							MAP[(x + 1)][y].set_id_meterial(TYPE);
							map_r[x + 1][y] = 1;
							map_pressure[x + 1][y] = 0;
							map_pressure[x][y] = 0;
							//le trou est bouché
							MAP[x][y].set_id_meterial(BLANK);
							x+= sens;
						}
						
					}
				
			}
		}
	}

	private void traite_pression(int x, int y, int sens)
	{
		
		int type = MAP[x][y].NATURE_TYPE;
		if (type != 0)
		if (y - 1 > 0)
		if (MAP[x][y - 1].NATURE_TYPE == type)
		{
			// Pressure counts depth in a run of the same nature. Rows 1, 2, 3 of one nature give
			// row 2 pressure 1 and row 3 pressure 2, since row 1 keeps its reset 0.
			this.map_pressure[x][y] =  this.map_pressure[x][y - 1] + 1;
		}
	}
	
	/**
	 * dans le cas où les particules descendent droit mais ne peuvent plus se décaller
	 */
	private void traite_blocked(int x, int y, int sens)
	{
		
		int type = MAP[x][y].id_material;
		int type2 = MAP[x][y - 1].id_material;
		
		//si il y là a particule
		if (MAP[x][y].NATURE_TYPE != 0)
			//si la case au dessus est vide
			if (MAP[x][y - 1].id_material == BLANK)
			//si la particule est bloquée sur une particule du même type on l'écrase dans le paquet
			if ((MAP[x][y + 1].id_material == type))
			{
				if (map_pressure[x][y] > 1 && map_pressure[x][y] - map_pressure[x][y-1] > 1)
				{
					MAP[x][y - 1].set_id_meterial(type);
					MAP[x][y].set_id_meterial(type2);
				}
			}
	}
	
	
	/**
	 * we catch if we have an interaction with the same type
	 */
	private void traite_misc(int x, int y, int sens)
	{
		
		int type = MAP[x][y].NATURE_TYPE;
		if (type != 0)
			if ((x + sens) > 0 && (x + sens) < width)
				if (MAP[x + sens][y].NATURE_TYPE == type)
				{
					this.map_regions[x][y] += this.map_regions[x + sens][y] + 1024;
				}
	}
	
	private void traite_temperature(int x, int y, int sens)
	{
		
		int type = MAP[x][y].NATURE_TYPE;
		if (type != 0)
			if ((x + sens) > 0 && (x + sens) < width)
				this.map_regions[x][y] += this.map_regions[x + sens][y] + 1024;
	}
	
	public boolean Bypass_Pressure = false;
	public boolean Bypass_gestion_mouvements = false;
	public boolean Bypass_gestion_interactions = false;
	public boolean Bypass_gestion_temperature = false;
	
	/**
	 * évolue la simulation physique liée aux propriétés des particules
	 */
	public synchronized void evolue()
	{
		int s = 1, j, i;
		
		i = 0;
		for (int z = this.height; z >= 0; z--)
		for (int x = 0; x < this.width; x++)
		{
			this.tmp_map_detection_region[x][z] = 0;
			this.map_regions[x][z] = 0;
			this.map_pressure[x][z] = 0;
			this.map_r[x][z] = 0;
			this.map_miss[x][z] = 0;
			this.map_non_miss[x][z] = 0;
		}
		
		if (!Bypass_gestion_temperature)
			for (int z = 0; z < this.height; z++)
				for (int x = 0; x < this.width; x++)
				{
					Particule p = MAP[x][z];
					// This roll governs only the energy step. The temperature map and
					// transmutation below run for every cell.
					if (rand.nextInt(4) == 1)
					if (p.ENERGY >= ZalvaVan_2.REFERENCE_TEMPERATURE)
						p.ENERGY -= 0.01 * Math.abs(ZalvaVan_2.REFERENCE_TEMPERATURE - p.ENERGY);
					else
						p.ENERGY += 0.01 * Math.abs(ZalvaVan_2.REFERENCE_TEMPERATURE - p.ENERGY);
					// Scaled by 210, so the reference 0.4 is stored as 84.
					this.map_temperature[x][z] = ((int)(p.ENERGY * 210.0f));
					
					//applique les changements de particule en fonction de la température
					int newId = this.Part_Manager.laparticuledoitsetransformerenquoi(p.id_material, p.ENERGY);
					// -1 means no transmutation rule applies.
					if (newId != -1)
						MAP[x][z].set_id_meterial(newId);
					
				}
		
		
		if (!Bypass_gestion_mouvements)
		{
			// Bottom-up sweep, left to right, with moved cells locked in map_r.
			for (i = 0, j = this.height; j > 0; j--)
				for (i = 0; i < this.width; i++)
					traite_mouvement(i, j, s);
		
			// Clearing map_r lets particles moved in the first sweep move again in the
			// right-to-left sweep below.
			for (j = this.height; j > 0; j--)
				for (i = 0; i < this.width; i++)
					this.map_r[i][j] = 0;
		
			for (i = 0, j = this.height; j > 0; j--)
				for (i = this.width; i > 0; i--)
					traite_mouvement(i, j, s);
		}
		
		//pour les missibles
		if (!Bypass_gestion_interactions)
		for (j = this.height; j > 0; j--)
			for (i = this.width; i > 0; i--)
			{
				traite_missible(i, j, s);
				
				traite_non_missible(i, j, s);
				
				// Uses mirrored coordinates with the opposite direction, so this call scans from
				// the top-left corner and looks at the left neighbour.
				traite_misc(this.width - i, this.height - j, -s);
			}
		
		//calcul les zones commune à chaque element
		this.cpt_regions = 1;
		for (j = 0; j < this.height; j++)
			for (i = 0; i < this.width; i++)
				if ((this.tmp_map_detection_region[i][j] == 0))
					if (this.MAP[i][j].NATURE_TYPE != 0)
					{
						int hugitude = this.search_and_fill_area(i, j, this.cpt_regions, 0,  this.MAP[i][j].NATURE_TYPE);
						// A fill under 8 cells keeps its id, so the next fill reuses that id.
						if (hugitude >= 8)
							this.cpt_regions++;
					}
		
		for (j = 0; j < this.height; j++)
			for (i = 0; i < this.width; i++)
			{
				this.map_regions[i][j] = this.tmp_map_detection_region[i][j];
			}
		
		// The pressure steps below run only when Bypass_Pressure is true.
		if (!Bypass_Pressure)
			return;
		
		//ajoute des effets de pression
		for (j = 0; j < this.height; j++)
			for (i = this.width; i > 0; i--)
			{
				// Rows go top to bottom, so each row reads the pressure just written for the row
				// above.
				traite_pression(i, j, 0);
			}
	
		// Also handles id 0, the cells with no region.
		for (int id_region = 0; id_region < this.cpt_regions; id_region++)
			this.Calcul_Pression_Region(id_region);
		
		// Starts at row 1 because traite_mouvement_Deux reads row y - 1. Each row is swept right
		// to left, then left to right.
		for (j = 1; j < this.height; j++)
		{
			for (i = this.width; i > 0; i--)
				traite_mouvement_Deux(i, j, s);
			for (i = 0; i < this.width; i++)
			{
				traite_mouvement_Deux(i, j, s);
			}
		}
		for (j = this.height; j > 0; j--)
			for (i = 0; i < this.width; i++)
				this.map_r[i][j] = 0;
		
		// Each cell gets a lateral move with chance 1 in 5.
		for (s = 1, j = this.height; j > 0; j--)
			for (i = this.width; i > 0; i--)
			if (rand.nextInt(5) == (2))
			traite_mouvement_lateral(i, j, s);
	}
	
	/**
	 * For each row of a region, the region's cells from the first one onward get that row's
	 * maximum pressure. The value never falls below the previous row's: a max of 3 after a
	 * previous 5 becomes 6.
	 */
	private void Calcul_Pression_Region(int id_region)
	{
		int prec_max = 0;
		for (int j = 0; j < this.height; j++)
			for (int i = 0; i < this.width; i++)
			{
				if (this.tmp_map_detection_region[i][j] == id_region)
				{
					int max = this.Cherche_Maximum(i, j, id_region);
					if (max < prec_max)
						max = prec_max + 1;
					
					//applique la pression maximale au reste de la ligne de la région
					for (int xx = i; xx < this.width; xx++)
					{
						if (this.tmp_map_detection_region[xx][j] == id_region)
							this.map_pressure[xx][j] = max;
						// Advancing i here pushes the outer loop past the end of the row, so each
						// row is handled once.
						i++;
					}
					prec_max = max;
				}
			}
	}

	/**
	 * Highest pressure among cells of the region from column i to the end of row j. Returns 0 if
	 * none.
	 */
	public int Cherche_Maximum(int i, int j, int id_region)
	{
		int max = 0;

		for (int x = i; x < this.width; x++)
		{
			if (id_region == this.tmp_map_detection_region[x][j])
				if (this.map_pressure[x][j] >= max)
					max = this.map_pressure[x][j];
		}

		return max;
	}
	
	/**
	 * recherche et complete l'espace d'une certaine nature donnée
	 * @return le nombre de cases parcourues
	 */
	private int search_and_fill_area(int i, int j, int id_fill, int hugitude, int NATURE_TYPE)
	{
		// The cells still to visit wait on a stack, not in nested calls, so a large region does
		// not overflow the call stack.
		ArrayDeque<int[]> a_visiter = new ArrayDeque<int[]>();
		a_visiter.push(new int[] { i, j });
		while (!a_visiter.isEmpty())
		{
			int[] c = a_visiter.pop();
			i = c[0];
			j = c[1];
		
			// Only cells at 3..width-3 and 3..height-3 expand or count. Cells outside that band are
			// still labelled by the last line.
			if ((tmp_map_detection_region[i][j] == 0) && (i-1 > 1) && (j-1 > 1) && (i+1 < this.width-1) && (j+1 < this.height-1))
			if (MAP[i][j].NATURE_TYPE == NATURE_TYPE)
			{
				hugitude++;
				for (int n = 0; n < 8; n++)
					if (MAP[i + dx[n]][j + dy[n]].NATURE_TYPE == NATURE_TYPE)
					{
						// Labelling before stacking stops the neighbour from coming back here, since the
						// entry test needs a 0 label.
						tmp_map_detection_region[i][j] = id_fill;
						a_visiter.push(new int[] { i + dx[n], j + dy[n] });
					}
			}
		
			tmp_map_detection_region[i][j] = id_fill;
		}
		return hugitude;
	}
	
	
	
	public synchronized int getCpt_regions() {
		return cpt_regions;
	}
}
