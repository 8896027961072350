/*
 * Keeps the global material registry and loads or saves it as XML with JDOM. It also holds the
 * pairwise interaction table and the energy-based transmutation rules. All registries are static,
 * so every instance reads and writes the same data. The first constructor call loads descriptors
 * from a file, then registers the built-in interactions and rules by material name. That order
 * matters: name lookups only succeed after the descriptors are loaded, and an unknown name
 * resolves to id 0. laparticuledoitsetransformerenquoi and recherche_interaction serve the
 * simulation at run time.
 */
package ZalvaVan;

import java.awt.Color;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;

public class Particule_Manager implements Serializable
{
	
	private static final long serialVersionUID = 1L;
	/**
	 * Ensures that only the first constructed manager loads the file and registers the built-ins.
	 * Later instances only share the static state.
	 */
	static int once_only = 0;
	/**
	 * Indexed by id_material, so ids must lie in 0..499 or ajoute_particule_description goes out
	 * of bounds.
	 */
	public static Particule_Descriptor[] list_particules = new Particule_Descriptor[500];
	public static HashMap<Integer, Particule_Descriptor> list_particules_by_id
    = new HashMap<Integer, Particule_Descriptor>(500);
	public static HashMap<String, Particule_Descriptor> list_particules_by_name
    = new HashMap<String, Particule_Descriptor>(500);
	/**
	 * Indexed [first material id][second material id]; ajout_interaction fills both orders of each
	 * pair.
	 */
	public static Particule_interaction_description [][] list_interactions_particules = new Particule_interaction_description[500][500];
	public static Vector<TransmutationRule> TransmutRules = new Vector<TransmutationRule>();
	public static int BLANK = 0;
	public boolean Sauve_Particule_Description(String filename) throws Exception
	{
		Element root = new Element("Particules_Descriptions");
		Document doc = new Document(root);
		Collection col = list_particules_by_id.values();
		Iterator it = col.iterator();
		while (it.hasNext())
		{
			Particule_Descriptor pd = (Particule_Descriptor) it.next();
			Element elem = new Element("Particule");
			// Color.toString gives the "java.awt.Color[r=..,g=..,b=..]" form that stringtoColor
			// parses back.
			elem.setAttribute("col",""+pd.col.toString());
			elem.setAttribute("id_material",""+pd.id_material);
			elem.setAttribute("ENERGY",""+pd.ENERGY);
			elem.setAttribute("NATURE_TYPE",""+pd.NATURE_TYPE);
			elem.setAttribute("DENSITY",""+pd.DENSITY);
			elem.setAttribute("DEAD_PROBABILITY",""+pd.DEAD_PROBABILITY);
			elem.setAttribute("MUTATE_TO_newid",""+pd.MUTATE_TO_newid);
			elem.setAttribute("named",""+pd.named);
			root.addContent(elem);
		}
		File f = new File(filename);
		FileOutputStream fos = new FileOutputStream(f);
		PrintWriter pw = new PrintWriter(fos);

		// The document is echoed to standard output before it is written to the file.
		new XMLOutputter().output(doc,System.out);
		new XMLOutputter().output(doc,pw);
		// Closing the PrintWriter flushes the buffered XML and closes the underlying file stream.
		pw.close();
		return true;
	}

	public boolean Sauve_Particule_Transmutation_Description(String filename) throws Exception
	{
		Element root = new Element("Particules_Transmutation_rules");
		Document doc = new Document(root);
		Iterator it = TransmutRules.iterator();
		while (it.hasNext())
		{
			TransmutationRule pd = (TransmutationRule) it.next();
			Element elem = new Element("Transmutation");
			// Written as the loader reads them: material names, and the operator "<" or ">".
			elem.setAttribute("FromMaterial",""+list_particules_by_id.get(pd.id_name1).named);
			elem.setAttribute("ToMaterial",""+list_particules_by_id.get(pd.id_name2).named);
			elem.setAttribute("ProbaLevel",""+ pd.level);
			elem.setAttribute("Greater",pd.operateur_plusgrand ? ">" : "<");
			root.addContent(elem);
		}
		File f = new File(filename);
		FileOutputStream fos = new FileOutputStream(f);
		PrintWriter pw = new PrintWriter(fos);

		new XMLOutputter().output(doc,System.out);
		new XMLOutputter().output(doc,pw);
		pw.close();
		return true;
	}
	
	public boolean Charge_Particule_Description(String filename) throws Exception
	{
		// The file is parsed first; existing descriptors are cleared only once it has been read,
		// so a file that cannot be read leaves the registry as it was.
		SAXBuilder sxb = new SAXBuilder();
		// no external entities are resolved from the loaded file
		sxb.setFeature("http://xml.org/sax/features/external-general-entities", false);
		sxb.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		Document document = new Document();
		
		try
		{
			document = sxb.build(new File(filename));
		}
		catch(IOException e)
		{
			throw new Exception("XML file cannot be read!",e);
		}
		catch(JDOMException e)
		{
			throw new Exception("Syntax error in the XML file!",e);
		}
		
		efface_particule_description();
		Element ateliers = document.getRootElement();
		List am = ateliers.getChildren("Particule");
		for(int i = 0; i < am.size(); i++)
		{
			Element a = (Element)am.get(i);
			String named = a.getAttributeValue("named");
			// A missing or non-numeric attribute throws NumberFormatException at this point, after
			// the clear, leaving only the entries added so far.
			int id = new Integer(a.getAttributeValue("id_material")).intValue();
			float DENSITY = new Float(a.getAttributeValue("DENSITY")).floatValue();
			int NAT_T = new Integer(a.getAttributeValue("NATURE_TYPE")).intValue();
			int DEAD_PROBABILITY = new Integer(a.getAttributeValue("DEAD_PROBABILITY")).intValue();
			int MUTATE_TO_newid = new Integer(a.getAttributeValue("MUTATE_TO_newid")).intValue();
			float Energy = new Float(a.getAttributeValue("ENERGY")).floatValue();
			Color col = stringtoColor(a.getAttributeValue("col"));
			Particule_Descriptor pid = new Particule_Descriptor(named,id, DENSITY, NAT_T, DEAD_PROBABILITY,MUTATE_TO_newid,Energy,col);
			// An entry whose id or name repeats an earlier one replaces it in the matching index.
			ajoute_particule_description (pid);
			System.err.println("Charge Particule descriptor = "+named);
		}
		
		return true;
	}
	public boolean Charge_Particule_Transmutation_Description(String filename) throws Exception
	{
		// Existing rules are cleared once the file has been read. Names are resolved through
		// get_id_from_name, so descriptors must be loaded before this runs. An unknown name
		// resolves to 0.
		SAXBuilder sxb = new SAXBuilder();
		// no external entities are resolved from the loaded file
		sxb.setFeature("http://xml.org/sax/features/external-general-entities", false);
		sxb.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		Document document = new Document();
		
		try
		{
			document = sxb.build(new File(filename));
		}
		catch(IOException e)
		{
			throw new Exception("XML file cannot be read!",e);
		}
		catch(JDOMException e)
		{
			throw new Exception("Syntax error in the XML file!",e);
		}
		
		efface_particule_transmutation_description();
		Element ateliers = document.getRootElement();
		List am = ateliers.getChildren("Transmutation");
		for(int i = 0; i < am.size(); i++)
		{
			Element a = (Element)am.get(i);
			String named1 = a.getAttributeValue("FromMaterial");
			String named2 = a.getAttributeValue("ToMaterial");
			float level = new Float(a.getAttributeValue("ProbaLevel")).floatValue();
			String greater = a.getAttributeValue("Greater");
			ajoute_transmutationrule(named1, named2, level, greater);
		}
		
		return true;
	}
	
	/**
	 * For example, "java.awt.Color[r=10,g=20,b=30]" loses its prefix and trailing bracket, leaving
	 * "r=10,g=20,b=30". That splits into three "key=value" parts and yields Color(10,20,30). Alpha
	 * is not kept.
	 */
	private Color stringtoColor(String str)
	{
		str = str.substring("java.awt.Color[".length());
		str = str.substring(0,str.length()-1);
		String[] m = (str.split(","));
		int r = new Integer(m[0].split("=")[1]).intValue();
		int g = new Integer(m[1].split("=")[1]).intValue();
		int b = new Integer(m[2].split("=")[1]).intValue();
		Color c = new Color(r,g,b);
		return c;
	}
	

	

	public void ajoute_particule_description (Particule_Descriptor pd)
	{
		// The same descriptor is stored in all three indexes so that lookups by slot, by id and by
		// name agree.
		list_particules[pd.id_material] = pd;
		list_particules_by_id.put(pd.id_material, pd);
		list_particules_by_name.put(pd.named, pd);
	}
	public void efface_particule_transmutation_description ()
	{
		TransmutRules.removeAllElements();
	}
	public void efface_particule_description ()
	{
		for (int i=0;i<list_particules.length;i++)
			list_particules[i] = null;
		list_particules_by_id.clear();
		list_particules_by_name.clear();
	}
	
	public Particule_Manager ()
	{
		if (once_only==0)
		{
		once_only = 1;
		try {
			// The relative name is resolved against the working directory. A failure is only
			// printed, so later name lookups fall back to id 0.
			Charge_Particule_Description("ParticuleList1.xml_pid");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Each call lists two input materials, their two results and a probability value shown as
		// "1 chance sur N".
		ajout_interaction ("WATER","GRASS","GRASS","GRASS",16f);
		ajout_interaction ("WATER","FIRE","STEAM","BLANK",4f);
		ajout_interaction ("SALT","WATER","WATER_SALTED","BLANK",4f);
		ajout_interaction ("OIL","ACID","FIRE","BLANK",4f);
		ajout_interaction ("OIL","FIRE","FIRE","FIRE",2f);
		ajout_interaction ("GRASS","WATER_SALTED","BLANK","BLANK",4f);
		ajout_interaction ("GRASS","FIRE","FIRE","FIRE",4f);
		ajout_interaction ("GRASS","ACID","BLANK","BLANK",4f);
		ajout_interaction ("ACID","WATER_SALTED","WATER","BLANK",4f);
		ajout_interaction ("ACID","SALT","FIRE","BLANK",8f);
		ajout_interaction ("FIRE","WALL","BLANK","BLANK",512f);
		// With these rules, energy 0.45 changes neither water nor ice, because water freezes only
		// at 0.4 or below and ice melts only above 0.5.
		ajoute_transmutationrule ("WATER","ICE", 0.4f, "<");
		ajoute_transmutationrule ("ICE","WATER", 0.5f, ">");
		ajoute_transmutationrule ("WATER","STEAM", 1.8f, ">");
		ajoute_transmutationrule ("STEAM","WATER", 1.7f, "<");
		}
	}
	
	private void ajoute_transmutationrule(String idSource, String idDest,
			float f, String operateur) {
		boolean greater = true;
		// Any operator string other than "<" counts as ">".
		if (operateur.equals("<")) greater = false;
		TransmutRules.add(new TransmutationRule (get_id_from_name(idSource),get_id_from_name(idDest),f, greater));
		
	}

	/**
	 * Registers the pair in both orders. As in the int overload, the reversed entry swaps
	 * TYPE_RES1 and TYPE_RES2.
	 */
	public static void ajout_interaction (String TYPE_1,String TYPE_2,String TYPE_RES1,String TYPE_RES2,float probabilite)
	{
	{
		{
			// For example, WATER,FIRE -> STEAM,BLANK also stores FIRE,WATER -> BLANK,STEAM, so
			// each result stays paired with the same input.
			list_interactions_particules [get_id_from_name(TYPE_1)][get_id_from_name(TYPE_2)] = new Particule_interaction_description
			(get_id_from_name(TYPE_1),get_id_from_name(TYPE_2),get_id_from_name(TYPE_RES1),get_id_from_name(TYPE_RES2),probabilite);	
			list_interactions_particules [get_id_from_name(TYPE_2)][get_id_from_name(TYPE_1)] = new Particule_interaction_description
			(get_id_from_name(TYPE_2),get_id_from_name(TYPE_1),get_id_from_name(TYPE_RES2),get_id_from_name(TYPE_RES1),probabilite);	
		}	

	}
	
	}
	/**
	 * Takes ids directly with no name lookup, so each id must lie in 0..499.
	 */
	public static void ajout_interaction (int TYPE_1,int TYPE_2,int TYPE_RES1,int TYPE_RES2,float probabilite)
	{
	{
		{
			list_interactions_particules [TYPE_1][TYPE_2] = new Particule_interaction_description 
			(TYPE_1,TYPE_2,TYPE_RES1,TYPE_RES2,probabilite);	
			list_interactions_particules [TYPE_2][TYPE_1] = new Particule_interaction_description
			(TYPE_2,TYPE_1,TYPE_RES2,TYPE_RES1,probabilite);		
		}		
	}
	}
	/**
	 * The probability argument is not used, and both orders of the pair are cleared.
	 */
	public static void supprime_interaction (String TYPE_1,String TYPE_2,float probabilite)
	{
	{
		{
			list_interactions_particules [get_id_from_name(TYPE_1)][get_id_from_name(TYPE_2)] = null;
			list_interactions_particules [get_id_from_name(TYPE_2)][get_id_from_name(TYPE_1)] = null;
		}	

	}
	}
	public static void supprime_interaction (int TYPE_1,int TYPE_2,float probabilite)
	{
	{
		{
			list_interactions_particules [TYPE_1][TYPE_2] = null;
			list_interactions_particules [TYPE_2][TYPE_1] = null;
		}	

	}
	}
	
	/**
	 * Returns the stored entry for the ordered pair, or null when none is registered.
	 */
	public static Particule_interaction_description recherche_interaction (int idTYPE1, int idTYPE2)
	{
		if (list_interactions_particules[idTYPE1][idTYPE2] != null)
		{
			return list_interactions_particules[idTYPE1][idTYPE2];
		}
		return null;
	}
	/**
	 * Returns 0 for a name that is unknown or null, and 0 can also be the id of a real material.
	 */
	public static int get_id_from_name (String name)
	{
		if (Particule_Manager.list_particules_by_name.get(name) != null)
		return Particule_Manager.list_particules_by_name.get(name).id_material;
		return 0;
	}

	/**
	 * Returns the target id of the first rule, in insertion order, whose source matches and whose
	 * test passes; otherwise it returns -1. ">" is strict and "<" includes equality. For WATER at
	 * energy 1.9, the ICE rule fails (0.4 >= 1.9 is false) and the STEAM rule passes (1.8 < 1.9),
	 * so the result is STEAM. At energy exactly 0.4 the result is ICE.
	 */
	public int laparticuledoitsetransformerenquoi (
			int id_material, float energy) {
		// Material id 0 never transmutes.
		if (id_material == 0) return -1;
		int sz = TransmutRules.size();
		for (int i=0;i<sz;i++)
		{
			TransmutationRule rule = TransmutRules.elementAt(i);
			if (rule.id_name1 == id_material)
			{
				int checked = 0;
				if (rule.operateur_plusgrand == true)
				{
					if (rule.level < energy) checked = 1;
				}
				else
				{
					if (rule.level >= energy) checked = 1;
				}
				if (checked ==1)
				{
					return rule.id_name2; // LA TRANSMUTATION DOIT A PRESENTE SE FAIRE
				}
			}
		}
		return -1;
	}

	/**
	 * Takes the lowest free slot and registers a random descriptor there. Returns null once all
	 * 500 slots are filled.
	 */
	public Particule_Descriptor ajoute_particule_description() {
		int found = -1;
		for (int i=0;i<list_particules.length;i++)
		{
			if (list_particules[i]==null)
			{
				found = i;
				break;
			}
		}
		if (found != -1)
		{
			Particule_Descriptor pid = new Particule_Descriptor(found);
			this.ajoute_particule_description(pid);
			return pid;
		}
		return null;
	}
	
}
