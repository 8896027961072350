/*
 * A three-tab Swing window edits the particle data held in a Particule_Manager: the properties of
 * each particle, the rules for how pairs of particles interact, and a read-only list of
 * transmutation rules. Every widget is built lazily by its get method, and initialize() sets off
 * that chain of getters. On the particle tab, refresh(id) fills the text fields, and pressing
 * Enter in a field parses the ID field and writes the new value straight into that particle's
 * descriptor. On the interaction tab, remplis_Combo_LINK_SOURCE and remplis_List_LINKS fill the
 * combos and the list from the manager. Selecting a list entry copies it into the combos, the
 * probability field and the 3x3 grid, and stores it in Selected_Links, which MODIFIE and SUPPRIME
 * act on; AJOUTE builds a new interaction from the combos instead.
 */
import ZalvaVan.Particule_Descriptor;
import ZalvaVan.Particule_Manager;
import ZalvaVan.Particule_interaction_description;
import ZalvaVan.TransmutationRule;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * The window keeps only widget references and a little editing state; the particle and interaction
 * data stay in the manager reached through SFC. Particle edits reach the manager as soon as a
 * field fires, while the grid ticks wait in GRID_INTERACTION until MODIFIE is pressed.
 */
public class GUI_Particule_Manager extends JFrame
{
	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	private JTabbedPane jTabbedPane = null;
	private JPanel jPanel_LINKS = null;
	private JLabel jLabel_SOURCE = null;
	private JComboBox jComboBox_TYPE_1 = null;
	private JLabel jLabel_DST = null;
	private JComboBox jComboBox_TYPE_2 = null;
	private JLabel jLabel_RESULTAT = null;
	private JComboBox jComboBox_TYPE_3 = null;
	private JComboBox jComboBox_TYPE_4 = null;
	private JLabel jLabel_PROPABILITY = null;
	private JTextField jTextField_LINKS_PROPABILITY = null;
	private JButton jButton_LINKS_AJOUTE = null;
	private JButton jButton_LINKS_MODIFY = null;
	private JButton jButton_LINKS_SUPPRIME = null;
	private JScrollPane jScrollPane_LIST_LIENS = null;
	private JList jList_LINKS_LIENS = null;
	private JPanel jPanel_GRIDINTERACT = null;
	private JLabel jLabel_RESULTAT2 = null;
	private JPanel jPanel_PARTICULE_MANAGER = null;
	private JPanel jPanel_PARTICULE_INFO = null;
	private JLabel jLabel_ID = null;
	private JTextField jTextField_ID = null;
	private JLabel jLabel_NAMED = null;
	private JTextField jTextField_NAMED = null;
	private JLabel jLabel_WEIGHT = null;
	private JTextField jTextField_WEIGHT = null;
	private JLabel jLabel_NATURE_TYPE = null;
	private JTextField jTextField_NATURE_TYPE = null;
	private JLabel MUTATE_TO = null;
	private JTextField jTextField_MUTATE_TO = null;
	private JLabel jLabel_DEAD_PROBABILITY = null;
	private JTextField jTextField_DEAD_PROBABILITY = null;
	private JPanel jPanel_BOUTONS_PARTICULE = null;  //  @jve:decl-index=0:visual-constraint="599,315"
	private JLabel jLabel_JPANL_PARTICULE_INFOS = null;
	private JButton jButton_ADD_PARTICULE = null;

	/**
	 * The boxes are created on demand by getJCheckBox_GRID_INT_magique. The first index is the
	 * grid row and the second is the column, because getJPanel_GRIDINTERACT adds the boxes row by
	 * row into a GridLayout.
	 */
	private JCheckBox[][] jCheckBox_GRID_INT = new JCheckBox[3][3];
	/**
	 * Holds a 0/1 copy of the tick boxes, kept up to date by each box's listener and by
	 * update_GRID_INTERACT. links_modifie copies it into the stored interaction map; in this
	 * window that is the only route from the ticks to the manager.
	 */
	int[][] GRID_INTERACTION = new int [3][3];

	
	/**
	 * PM is set from SFC.PM once, at construction. Some methods go through PM and others through
	 * SFC.PM, so both must point at the same manager for edits and display to agree.
	 */
	SandFallClient SFC = null;
	Particule_Manager PM = null;
	
	/**
	 * Holds the interactions currently shown in the links list. remplis_List_LINKS replaces it
	 * with a fresh Vector on every rebuild.
	 */
	Vector List_Liens =  new Vector();  //  @jve:decl-index=0:visual-constraint="381,541"
	/**
	 * Holds the interaction last picked in the list, and only refresh_links sets it. SUPPRIME and
	 * MODIFIE do nothing while it is null, and it keeps its old value when the list selection is
	 * cleared.
	 */
	private Particule_interaction_description Selected_Links = null;  //  @jve:decl-index=0:
	/**
	 * Backs the transmutation JList, which reads this model directly, so refilling the model
	 * updates the list on screen without replacing the JList.
	 */
	DefaultListModel list_transmutations = new DefaultListModel();  //  @jve:decl-index=0:visual-constraint="541,544"

	
	private JPanel jPanel_Comboniz = null;

	/**
	 * The main window; its reinit is called after a particle is renamed or added.
	 */
	MainFrame parent = null;  //  @jve:decl-index=0:
	
	private JPanel jPanel_Transmutations = null;
	private JScrollPane jScrollPane = null;
	private JList jList_Transmutations = null;
	/**
	 * Builds the properties window.
	 */
	public GUI_Particule_Manager(MainFrame par, SandFallClient SFC1)
	{
		super();
		
		this.parent = par;
		this.SFC = SFC1;
		// PM is read only here, so if SFC.PM is later replaced, PM still refers to the earlier
		// manager.
		this.PM = SFC1.PM;
		
		// initialize builds every widget through the getter chain. The fill methods use the widget
		// fields directly rather than the getters, so they can only run after this call.
		initialize();
		

		// Only the transmutation list is filled here; the combos and the links list stay empty
		// until remplis_Combo_LINK_SOURCE and remplis_List_LINKS run.
		refraichis_list_transmutations();

	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize()
	{
		this.setSize(600, 450);
		this.setContentPane(getJContentPane());
		this.setTitle("Properties");
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane()
	{
		// Every get method follows this pattern: it builds its component on the first call and
		// returns the cached one afterwards, so a second call never creates or adds a second
		// widget.
		if (jContentPane == null)
		{
			jContentPane = new JPanel();
			jContentPane.setLayout(new BorderLayout());
			jContentPane.add(getJTabbedPane(), BorderLayout.CENTER);
		}
		return jContentPane;
	}

	/**
	 * This method initializes jTabbedPane	
	 * 	
	 * @return javax.swing.JTabbedPane	
	 */
	private JTabbedPane getJTabbedPane()
	{
		if (jTabbedPane == null)
		{
			jTabbedPane = new JTabbedPane();
			// Adding the tabs in this order gives Particules index 0, Interactions index 1 and
			// transmutations index 2. Building each panel here also triggers the getters for all
			// of its children.
			jTabbedPane.addTab("Particules", null, getJPanel_PARTICULE_MANAGER(), null);
			jTabbedPane.addTab("Interactions", null, getJPanel_LINKS(), null);
			jTabbedPane.addTab("t°Transmutation", null, getJPanel_Transmutations(), null);

		}
		return jTabbedPane;
	}

	/**
	 * This method initializes jPanel_LINKS	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel_LINKS()
	{
		if (jPanel_LINKS == null)
		{
			// These labels must exist before getJPanel_Comboniz runs, because it adds the label
			// fields directly instead of through getters. If they were still null, Container.add
			// would throw.
			jLabel_RESULTAT2 = new JLabel();
			jLabel_RESULTAT2.setText("RESULTAT2");
			jLabel_RESULTAT2.setHorizontalAlignment(SwingConstants.RIGHT);
			jLabel_PROPABILITY = new JLabel();
			jLabel_PROPABILITY.setText("PROPABILITY");
			jLabel_PROPABILITY.setHorizontalAlignment(SwingConstants.RIGHT);
			jLabel_RESULTAT = new JLabel();
			jLabel_RESULTAT.setText("RESULTAT1");
			jLabel_RESULTAT.setHorizontalAlignment(SwingConstants.RIGHT);
			jLabel_DST = new JLabel();
			jLabel_DST.setText("DESTINATION");
			jLabel_DST.setHorizontalAlignment(SwingConstants.RIGHT);
			jLabel_SOURCE = new JLabel();
			jLabel_SOURCE.setText("SOURCE");
			jLabel_SOURCE.setHorizontalAlignment(SwingConstants.RIGHT);
			jPanel_LINKS = new JPanel();
			// With a null layout, each child is placed only by its own setBounds call, so any
			// child added here without bounds stays at zero size and cannot be seen.
			jPanel_LINKS.setLayout(null);
			jPanel_LINKS.setPreferredSize(new Dimension(800, 600));
			jPanel_LINKS.add(getJButton_LINKS_AJOUTE(), null);
			jPanel_LINKS.add(getJButton_LINKS_MODIFY(), null);
			jPanel_LINKS.add(getJButton_LINKS_SUPPRIME(), null);
			jPanel_LINKS.add(getJScrollPane_LIST_LIENS(), null);
			jPanel_LINKS.add(getJPanel_GRIDINTERACT(), null);
			jPanel_LINKS.add(getJPanel_Comboniz(), null);
		}
		return jPanel_LINKS;
	}

	/**
	 * This method initializes jComboBox_TYPE_1	
	 * 	
	 * @return javax.swing.JComboBox	
	 */
	private JComboBox getJComboBox_TYPE_1()
	{
		if (jComboBox_TYPE_1 == null)
		{
			jComboBox_TYPE_1 = new JComboBox();
			jComboBox_TYPE_1.setToolTipText("The Source particule (like Salt)");
			jComboBox_TYPE_1.setName("jComboBox_TYPE_1");
			// The combo listeners only log to the console; the selected names are read when one of
			// the three link buttons fires.
			jComboBox_TYPE_1.addActionListener(new java.awt.event.ActionListener()
			{
				public void actionPerformed(java.awt.event.ActionEvent e)
				{
					System.out.println("actionPerformed()");
				}
			});
		}
		return jComboBox_TYPE_1;
	}

	/**
	 * This method initializes jComboBox_TYPE_2	
	 * 	
	 * @return javax.swing.JComboBox	
	 */
	private JComboBox getJComboBox_TYPE_2()
	{
		if (jComboBox_TYPE_2 == null)
		{
			jComboBox_TYPE_2 = new JComboBox();
			jComboBox_TYPE_2.setToolTipText("The dest one (like fire)");
			jComboBox_TYPE_2.setName("jComboBox_TYPE_2");
			jComboBox_TYPE_2.addActionListener(new java.awt.event.ActionListener()
			{
				public void actionPerformed(java.awt.event.ActionEvent e)
				{
					System.out.println("actionPerformed()");
				}
			});
		}
		return jComboBox_TYPE_2;
	}

	/**
	 * This method initializes jComboBox_TYPE_3	
	 * 	
	 * @return javax.swing.JComboBox	
	 */
	private JComboBox getJComboBox_TYPE_3()
	{
		if (jComboBox_TYPE_3 == null)
		{
			jComboBox_TYPE_3 = new JComboBox();
			jComboBox_TYPE_3.setToolTipText("The result of the reaction (like Water + Fire = Steam* + Blank)");
			jComboBox_TYPE_3.setName("jComboBox_TYPE_3");
			jComboBox_TYPE_3.addActionListener(new java.awt.event.ActionListener()
			{
				public void actionPerformed(java.awt.event.ActionEvent e)
				{
					System.out.println("actionPerformed()");
				}
			});
		}
		return jComboBox_TYPE_3;
	}

	/**
	 * This method initializes jComboBox_TYPE_4	
	 * 	
	 * @return javax.swing.JComboBox	
	 */
	private JComboBox getJComboBox_TYPE_4()
	{
		if (jComboBox_TYPE_4 == null)
		{
			jComboBox_TYPE_4 = new JComboBox();
			jComboBox_TYPE_4.setToolTipText("The result of the reaction (like Water + Fire = Steam + Blank*)");
			jComboBox_TYPE_4.setName("jComboBox_TYPE_4");
			jComboBox_TYPE_4.addActionListener(new java.awt.event.ActionListener()
			{
				public void actionPerformed(java.awt.event.ActionEvent e)
				{
					System.out.println("actionPerformed()");
				}
			});
		}
		return jComboBox_TYPE_4;
	}

	/**
	 * This method initializes jTextField_LINKS_PROPABILITY	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getJTextField_LINKS_PROPABILITY()
	{
		if (jTextField_LINKS_PROPABILITY == null)
		{
			jTextField_LINKS_PROPABILITY = new JTextField();
			jTextField_LINKS_PROPABILITY.setToolTipText("Probabilty to react");
			// Pressing Enter here only logs to the console; the text is parsed as a float only
			// when AJOUTE, SUPPRIME or MODIFIE runs.
			jTextField_LINKS_PROPABILITY.addActionListener(new java.awt.event.ActionListener()
			{
				public void actionPerformed(java.awt.event.ActionEvent e)
				{
					System.out.println("actionPerformed()");
				}
			});
		}
		return jTextField_LINKS_PROPABILITY;
	}

	/**
	 * This method initializes jButton_LINKS_AJOUTE	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getJButton_LINKS_AJOUTE()
	{
		if (jButton_LINKS_AJOUTE == null)
		{
			jButton_LINKS_AJOUTE = new JButton();
			// The three link buttons share x=315 and width 226 and are stacked 30 pixels apart
			// (MODIFIE at 304, AJOUTE at 334, SUPPRIME at 364). Each is 31 pixels high, so
			// neighbouring buttons overlap by one pixel.
			jButton_LINKS_AJOUTE.setBounds(new Rectangle(315, 334, 226, 31));
			jButton_LINKS_AJOUTE.setText("AJOUTE");
			jButton_LINKS_AJOUTE.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					// The new interaction is built entirely from the four combo boxes and the
					// probability field.
					{
						// The combos hold only the strings built by remplis_Combo_LINK_SOURCE, so
						// the String cast holds. The id is found by the particle's name, not by
						// the item's position in the combo.
						int id_1 = SFC.PM.get_id_from_name((String)jComboBox_TYPE_1.getSelectedItem());
						int id_2 = SFC.PM.get_id_from_name((String)jComboBox_TYPE_2.getSelectedItem());


						// A non-null result means the (source, destination) pair already has an
						// interaction, and AJOUTE will not overwrite it. Only this order of the
						// two ids is checked.
						Object o = SFC.PM.recherche_interaction(id_1, id_2);
						
						if (o == null)
						{
							int od_res1 = SFC.PM.get_id_from_name((String)jComboBox_TYPE_3.getSelectedItem());
							int od_res2 = SFC.PM.get_id_from_name((String)jComboBox_TYPE_4.getSelectedItem());
							
							// Three rules must hold: the source differs from the destination, the
							// first result differs from the source, and the second result differs
							// from the destination. Example: ids 1+2 giving 3 and 0 passes (1≠2,
							// 1≠3, 2≠0). Ids 1+2 giving 1 and 3 fails, because the first result
							// equals the source.
							if ((id_1 != id_2) && (id_1 != od_res1) && (id_2 != od_res2))
							{
						// The probability field must hold a decimal number. Text such as the "N/A"
						// that remplis_Combo_LINK_SOURCE writes makes the Float constructor throw
						// NumberFormatException, which ends the handler before ajout_interaction,
						// so nothing is added. The grid ticks are not passed in this call.
						float probability = new Float( jTextField_LINKS_PROPABILITY.getText() ).floatValue();

						System.out.println("  Ajoute : "+id_1+","+id_2+"->"+od_res1+","+od_res2);

						SFC.PM.ajout_interaction(id_1,id_2,od_res1, od_res2,probability);
								
								// check keeps the old count so that the two console lines can
								// compare the rebuilt list against it.
								int check = List_Liens.size();
								List_Liens.removeAllElements();
								System.out.println("doit lire 0 = "+List_Liens.size());
								// The list is rebuilt from the manager's table rather than by
								// adding the new entry locally, so it shows exactly what
								// ajout_interaction stored, in table order.
								remplis_List_LINKS();
								System.out.println("doit lire "+check+" = "+List_Liens.size());


							}
							else
							{
								System.out.println("Ne peux creer ce type de relation.");
							}
						}
						else
						{
								System.out.println("Ce type de relation existe deja.");
						}
						


					}
				}
			});
		}
		return jButton_LINKS_AJOUTE;
	}

	/**
	 * This method initializes jButton_LINKS_MODIFY	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getJButton_LINKS_MODIFY()
	{
		if (jButton_LINKS_MODIFY == null)
		{
			jButton_LINKS_MODIFY = new JButton();
			jButton_LINKS_MODIFY.setBounds(new Rectangle(315, 304, 226, 31));
			jButton_LINKS_MODIFY.setText("MODIFIE");
			jButton_LINKS_MODIFY.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					links_modifie();
					
				}
			});
		}
		return jButton_LINKS_MODIFY;
	}

	/**
	 * This method initializes jButton_LINKS_SUPPRIME	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getJButton_LINKS_SUPPRIME()
	{
		if (jButton_LINKS_SUPPRIME == null)
		{
			jButton_LINKS_SUPPRIME = new JButton();
			jButton_LINKS_SUPPRIME.setBounds(new Rectangle(315, 364, 226, 31));
			jButton_LINKS_SUPPRIME.setText("SUPPRIME");
			jButton_LINKS_SUPPRIME.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					// The button does nothing until an interaction has been picked in the list.
					if (Selected_Links != null)
					{
					int id_1 = SFC.PM.get_id_from_name((String)jComboBox_TYPE_1.getSelectedItem());
					int id_2 = SFC.PM.get_id_from_name((String)jComboBox_TYPE_2.getSelectedItem());


					// The combos only decide whether removal may go ahead: the pair they name must
					// exist and must pass the same three rules as AJOUTE. The entry actually
					// removed comes from Selected_Links, so changing the combos after selecting an
					// entry does not change what is removed.
					Object o = SFC.PM.recherche_interaction(id_1, id_2);
					
					if (o != null)
					{
						int od_res1 = SFC.PM.get_id_from_name((String)jComboBox_TYPE_3.getSelectedItem());
						int od_res2 = SFC.PM.get_id_from_name((String)jComboBox_TYPE_4.getSelectedItem());
						
						if ((id_1 != id_2) && (id_1 != od_res1) && (id_2 != od_res2))
						{
					Particule_interaction_description pid = Selected_Links;
					
					// The probability text must still parse as a float, or the handler throws
					// before anything is removed.
					float probability = new Float( jTextField_LINKS_PROPABILITY.getText() ).floatValue();
					new Particule_interaction_description(id_1,id_2,od_res1,od_res2,probability);

					System.out.println("Supprime : "+pid.id_1+" "+pid.id_2+" "+pid.od_res1);

					// removes the interaction currently selected in the list
					SFC.PM.supprime_interaction(pid.id_1,pid.id_2,pid.probability);
						
							// After removal, the list is rebuilt from the table, so the removed
							// entry disappears and the list selection is cleared.
							int check = List_Liens.size();
							List_Liens.removeAllElements();
							System.out.println("doit lire 0 = "+List_Liens.size());
							remplis_List_LINKS();
							System.out.println("doit lire "+check+" = "+List_Liens.size());


						}
						else
						{
							System.out.println("Ne peux supprimer ce type de relation. (pas de sens :)");
						}
					}
					else
					{
							System.out.println("Ce type de relation n'existe pas???? (ou un truc du genre qui merde)");
					}
					



					}
				}
			});
		}
		return jButton_LINKS_SUPPRIME;
	}

	/**
	 * This method initializes jScrollPane_LIST_LIENS	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getJScrollPane_LIST_LIENS()
	{
		if (jScrollPane_LIST_LIENS == null)
		{
			jScrollPane_LIST_LIENS = new JScrollPane();
			// The list fills the left column, from (15,15) at 286x349, and stops before the combo
			// panel, which starts at x=314.
			jScrollPane_LIST_LIENS.setBounds(new Rectangle(15, 15, 286, 349));
			jScrollPane_LIST_LIENS.setViewportView(getJList_LINKS_LIENS());
		}
		return jScrollPane_LIST_LIENS;
	}

	/**
	 * This method initializes jList_LINKS_LIENS	
	 * 	
	 * @return javax.swing.JList	
	 */
	private JList getJList_LINKS_LIENS()
	{
		if (jList_LINKS_LIENS == null)
		{
			jList_LINKS_LIENS = new JList();
			jList_LINKS_LIENS.setToolTipText("List of interactions");
			jList_LINKS_LIENS.addListSelectionListener(new ListSelectionListener()
			{
				// JList sends valueChanged several times during one click while the selection is
				// still adjusting, so refresh_links can run more than once. Each run just copies
				// the same entry again.
				public void valueChanged(ListSelectionEvent e)
				{
					refresh_links();
				}
			});
		}
		return jList_LINKS_LIENS;
	}

	/**
	 * This method initializes jPanel_GRIDINTERACT	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel_GRIDINTERACT()
	{
		if (jPanel_GRIDINTERACT == null)
		{
			GridLayout gridLayout2 = new GridLayout();
			gridLayout2.setRows(3);
			gridLayout2.setColumns(3);
			jPanel_GRIDINTERACT = new JPanel();
			jPanel_GRIDINTERACT.setLayout(gridLayout2);
			// The grid sits below the combo panel, which ends at y=166, and above the MODIFIE
			// button at y=304. Its 181x121 area splits into nine cells of about 60x40 pixels.
			jPanel_GRIDINTERACT.setBounds(new Rectangle(315, 180, 181, 121));
			// j is the outer loop and i the inner one. GridLayout fills left to right and then top
			// to bottom, so box [j][i] lands in row j, column i; for example, [0][2] is the
			// top-right box.
			for (int j = 0 ; j < 3;j++)
				for (int i = 0 ; i < 3;i++)
					jPanel_GRIDINTERACT.add(getJCheckBox_GRID_INT_magique(j, i));
		}
		return jPanel_GRIDINTERACT;
	}

	/**
	 * This method initializes jPanel_PARTICULE_MANAGER	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel_PARTICULE_MANAGER()
	{
		if (jPanel_PARTICULE_MANAGER == null)
		{
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.insets = new Insets(0, 0, 0, 0);
			gridBagConstraints1.gridy = 1;
			gridBagConstraints1.ipadx = 0;
			gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints1.gridx = 0;
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			// The ipadx and ipady padding are added to the info panel's 400x100 preferred size, so
			// the panel asks for about 587x295. The button row below is stretched only
			// horizontally.
			gridBagConstraints.ipadx = 187;
			gridBagConstraints.ipady = 195;
			gridBagConstraints.gridy = 0;
			jPanel_PARTICULE_MANAGER = new JPanel();
			jPanel_PARTICULE_MANAGER.setLayout(new GridBagLayout());
			jPanel_PARTICULE_MANAGER.add(getJPanel_PARTICULE_INFO(), gridBagConstraints);
			
			jPanel_PARTICULE_MANAGER.add(getJPanel_BOUTONS_PARTICULE(), gridBagConstraints1);
		}
		return jPanel_PARTICULE_MANAGER;
	}

	/**
	 * This method initializes jPanel_PARTICULE_INFO	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel_PARTICULE_INFO()
	{
		if (jPanel_PARTICULE_INFO == null)
		{
			jLabel_DEAD_PROBABILITY = new JLabel();
			jLabel_DEAD_PROBABILITY.setHorizontalAlignment(JLabel.CENTER);
			jLabel_DEAD_PROBABILITY.setText("DEAD_PROBABILITY");
			jLabel_DEAD_PROBABILITY.setHorizontalTextPosition(JLabel.RIGHT);
			MUTATE_TO = new JLabel();
			MUTATE_TO.setHorizontalAlignment(JLabel.CENTER);
			MUTATE_TO.setText("MUTATE_TO");
			MUTATE_TO.setHorizontalTextPosition(JLabel.RIGHT);
			jLabel_NATURE_TYPE = new JLabel();
			jLabel_NATURE_TYPE.setName("jLabel_NATURE_TYPE");
			jLabel_NATURE_TYPE.setHorizontalTextPosition(JLabel.RIGHT);
			jLabel_NATURE_TYPE.setText("NATURE_TYPE");
			jLabel_NATURE_TYPE.setHorizontalAlignment(JLabel.CENTER);
			jLabel_WEIGHT = new JLabel();
			jLabel_WEIGHT.setName("jLabel_WEIGHT");
			jLabel_WEIGHT.setHorizontalTextPosition(JLabel.RIGHT);
			jLabel_WEIGHT.setText("WEIGHT");
			jLabel_WEIGHT.setHorizontalAlignment(JLabel.CENTER);
			jLabel_NAMED = new JLabel();
			jLabel_NAMED.setHorizontalAlignment(JLabel.CENTER);
			jLabel_NAMED.setText("NAMED");
			jLabel_NAMED.setHorizontalTextPosition(JLabel.RIGHT);
			jLabel_ID = new JLabel();
			jLabel_ID.setHorizontalAlignment(JLabel.CENTER);
			jLabel_ID.setText("ID");
			jLabel_ID.setHorizontalTextPosition(JLabel.RIGHT);
			GridLayout gridLayout1 = new GridLayout();
			// The column count stays at 0, so GridLayout works it out from the number of
			// components. The 12 components added below give 6 rows of 2 columns, each row holding
			// a label and then its field.
			gridLayout1.setRows(6);
			jPanel_PARTICULE_INFO = new JPanel();
			jPanel_PARTICULE_INFO.setPreferredSize(new Dimension(400, 100));
			jPanel_PARTICULE_INFO.setLayout(gridLayout1);
			jPanel_PARTICULE_INFO.setName("jPanel_PARTICULE_INFO");
			// The add order sets the pairing: each label must be followed at once by its own
			// field, or the rows shift.
			jPanel_PARTICULE_INFO.add(jLabel_ID, null);
			jPanel_PARTICULE_INFO.add(getJTextField_ID(), null);
			jPanel_PARTICULE_INFO.add(jLabel_NAMED, null);
			jPanel_PARTICULE_INFO.add(getJTextField_NAMED(), null);
			jPanel_PARTICULE_INFO.add(jLabel_WEIGHT, null);
			jPanel_PARTICULE_INFO.add(getJTextField_WEIGHT(), null);
			jPanel_PARTICULE_INFO.add(jLabel_NATURE_TYPE, null);
			jPanel_PARTICULE_INFO.add(getJTextField_NATURE_TYPE(), null);
			jPanel_PARTICULE_INFO.add(MUTATE_TO, null);
			jPanel_PARTICULE_INFO.add(getJTextField_MUTATE_TO(), null);
			jPanel_PARTICULE_INFO.add(jLabel_DEAD_PROBABILITY, null);
			jPanel_PARTICULE_INFO.add(getJTextField_DEAD_PROBABILITY(), null);
		}
		return jPanel_PARTICULE_INFO;
	}

	/**
	 * This method initializes jTextField_ID	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getJTextField_ID()
	{
		if (jTextField_ID == null)
		{
			jTextField_ID = new JTextField();
		}
		return jTextField_ID;
	}

	/**
	 * This method initializes jTextField_NAMED	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getJTextField_NAMED()
	{
		if (jTextField_NAMED == null)
		{
			jTextField_NAMED = new JTextField();
			jTextField_NAMED.addActionListener(new ActionListener()
			{
				// Runs when Enter is pressed in the name field.
				public void actionPerformed(ActionEvent e)
				{
					String named = jTextField_NAMED.getText();
					// The ID field, set by refresh, decides which descriptor is edited. It must
					// hold an integer, or new Integer throws NumberFormatException and nothing
					// changes.
					int id = new Integer(jTextField_ID.getText()).intValue();
					// The name map follows the rename, as ajoute_particule_description keeps it.
					Particule_Descriptor pd = PM.list_particules_by_id.get(id);
					// The old name is removed while pd.named still holds it. Doing this after the
					// assignment would leave the old key in list_particules_by_name.
					PM.list_particules_by_name.remove(pd.named);
					pd.named = named;
					PM.ajoute_particule_description(pd);
					// reinit lets the main window pick up the new name. The combos in this window
					// are not refilled here, so they keep showing the old name until
					// remplis_Combo_LINK_SOURCE runs again.
					parent.reinit();
				}
			});
		}
		return jTextField_NAMED;
	}

	/**
	 * This method initializes jTextField_WEIGHT	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getJTextField_WEIGHT()
	{
		if (jTextField_WEIGHT == null)
		{
			jTextField_WEIGHT = new JTextField();
			jTextField_WEIGHT.setName("jTextField_WEIGHT");
			jTextField_WEIGHT.setToolTipText("The Weight of the particle");
			jTextField_WEIGHT.setPreferredSize(new Dimension(140, 20));
			jTextField_WEIGHT.addActionListener(new java.awt.event.ActionListener()
			{
				public void actionPerformed(java.awt.event.ActionEvent e)
				{
					int id = new Integer(jTextField_ID.getText()).intValue();
					// The text is parsed as a float and stored in DENSITY. Only that one
					// descriptor field changes, and no reinit follows, unlike a rename.
					PM.list_particules_by_id.get(id).DENSITY = new Float( jTextField_WEIGHT.getText() ).floatValue();
					
				}
			});
			
		}
		return jTextField_WEIGHT;
	}

	/**
	 * This method initializes jTextField_NATURE_TYPE	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getJTextField_NATURE_TYPE()
	{
		if (jTextField_NATURE_TYPE == null)
		{
			jTextField_NATURE_TYPE = new JTextField();
			jTextField_NATURE_TYPE.setName("jTextField_NATURE_TYPE");
			jTextField_NATURE_TYPE.setToolTipText("1 : Falling one \r\n 0 : Solid one \r\n : -1 : Climbing one");
			jTextField_NATURE_TYPE.setPreferredSize(new Dimension(140, 20));
			jTextField_NATURE_TYPE.addActionListener(new java.awt.event.ActionListener()
			{
				public void actionPerformed(java.awt.event.ActionEvent e)
				{
					
					int id = new Integer(jTextField_ID.getText()).intValue();
					// The text is parsed as an integer and stored as it is. The tooltip describes
					// 1, 0 and -1, but this code checks no range.
					PM.list_particules_by_id.get(id).NATURE_TYPE = new Integer( jTextField_NATURE_TYPE.getText() ).intValue();
										
				}
			});
			
		}
		return jTextField_NATURE_TYPE;
	}

	/**
	 * This method initializes jTextField_MUTATE_TO	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getJTextField_MUTATE_TO()
	{
		if (jTextField_MUTATE_TO == null)
		{
			jTextField_MUTATE_TO = new JTextField();
			jTextField_MUTATE_TO.setToolTipText("In wich particule id this one will go on his next life");
			jTextField_MUTATE_TO.addActionListener(new java.awt.event.ActionListener()
			{
				public void actionPerformed(java.awt.event.ActionEvent e)
				{
					
					
					int id = new Integer(jTextField_ID.getText()).intValue();
					// The id is stored as it is, without checking here that a particle with that
					// id exists.
					PM.list_particules_by_id.get(id).MUTATE_TO_newid = new Integer( jTextField_MUTATE_TO.getText() ).intValue();
										
				}
			});
		}
		return jTextField_MUTATE_TO;
	}

	/**
	 * This method initializes jTextField_DEAD_PROBABILITY	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getJTextField_DEAD_PROBABILITY()
	{
		if (jTextField_DEAD_PROBABILITY == null)
		{
			jTextField_DEAD_PROBABILITY = new JTextField();
			jTextField_DEAD_PROBABILITY.setToolTipText("Chance to mutate ; -1 mean never");
			jTextField_DEAD_PROBABILITY.addActionListener(new java.awt.event.ActionListener()
			{
				public void actionPerformed(java.awt.event.ActionEvent e)
				{
					
					
					int id = new Integer(jTextField_ID.getText()).intValue();
					// The text is parsed as an integer, so a decimal value such as 0.5 throws
					// NumberFormatException and the old value stays.
					PM.list_particules_by_id.get(id).DEAD_PROBABILITY = new Integer( jTextField_DEAD_PROBABILITY.getText() ).intValue();
										
				}
			});
		}
		return jTextField_DEAD_PROBABILITY;
	}

	/**
	 * This method initializes jPanel_BOUTONS_PARTICULE	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel_BOUTONS_PARTICULE()
	{
		if (jPanel_BOUTONS_PARTICULE == null)
		{
			jLabel_JPANL_PARTICULE_INFOS = new JLabel();
			jLabel_JPANL_PARTICULE_INFOS.setHorizontalAlignment(SwingConstants.CENTER);
			jLabel_JPANL_PARTICULE_INFOS.setText("Particules Manager");
			jPanel_BOUTONS_PARTICULE = new JPanel();
			// A vertical BoxLayout puts the title label above the AJOUTE button.
			jPanel_BOUTONS_PARTICULE.setLayout(new BoxLayout(jPanel_BOUTONS_PARTICULE, BoxLayout.Y_AXIS));
			
			jPanel_BOUTONS_PARTICULE.setPreferredSize(new Dimension(50, 100));
			jPanel_BOUTONS_PARTICULE.add(jLabel_JPANL_PARTICULE_INFOS, null);
			jPanel_BOUTONS_PARTICULE.add(getJButton_ADD_PARTICULE(), null);
		}
		return jPanel_BOUTONS_PARTICULE;
	}

	
	/**
	 * The final parameters x and y are captured by each box's own listener, so a click updates
	 * only the matching GRID_INTERACTION cell. Each box is created once and returned on later
	 * calls.
	 */
	private JCheckBox getJCheckBox_GRID_INT_magique(final int x, final int y)
	{
		
		
		
		if (jCheckBox_GRID_INT[x][y] == null)
		{
			jCheckBox_GRID_INT[x][y] = new JCheckBox();
			jCheckBox_GRID_INT[x][y].addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					
					// The listener runs after the click has toggled the box, so it stores 1 for a
					// ticked box and 0 for a cleared one.
					if (jCheckBox_GRID_INT[x][y].isSelected())
					{
						GRID_INTERACTION[x][y] = 1;
					}
					else
					{
						GRID_INTERACTION[x][y] = 0;
					}
					
				}
			});
		}
		return jCheckBox_GRID_INT[x][y];
	}

	
	/**
	 * This method initializes jButton_ADD_PARTICULE	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getJButton_ADD_PARTICULE()
	{
		if (jButton_ADD_PARTICULE == null)
		{
			jButton_ADD_PARTICULE = new JButton();
			jButton_ADD_PARTICULE.setText("AJOUTE");
			jButton_ADD_PARTICULE.addActionListener(new java.awt.event.ActionListener()
			{
				public void actionPerformed(java.awt.event.ActionEvent e)
				{
					// The new particle is added through the static SandFallClient.SFE.Part_Manager
					// rather than this window's PM field, and the no-argument call decides what
					// the new descriptor contains. reinit then refreshes the main window.
					SandFallClient.SFE.Part_Manager.ajoute_particule_description();
					parent.reinit();
				}
			});
		}
		return jButton_ADD_PARTICULE;
	}

	
	void remplis_List_LINKS()
	{
		// Scans every cell of the interaction table. Both loops use the outer array's length, so
		// the table is treated as square. Each non-null cell is added in row-major order, so an
		// interaction stored under both [a][b] and [b][a] appears twice. Example: with [0][1] and
		// [1][0] set, the list has 2 entries, [0][1] first.
		List_Liens = new Vector();
		for (int i =0 ; i < SFC.PM.list_interactions_particules.length ;i++)
		{
			for (int j =0 ; j < SFC.PM.list_interactions_particules.length ;j++)
			{
				if (SFC.PM.list_interactions_particules[i][j] != null)
				{
					List_Liens.add(SFC.PM.list_interactions_particules[i][j]);
				}
			}
		}
		
		// setListData replaces the list's model, which clears the selection. refresh_links then
		// sees a null value and leaves Selected_Links unchanged.
		jList_LINKS_LIENS.setListData(List_Liens);
	}
	

	
	void remplis_Combo_LINK_SOURCE()
	{
		int m = 0;
		jComboBox_TYPE_1.removeAllItems();
		jComboBox_TYPE_2.removeAllItems();
		jComboBox_TYPE_3.removeAllItems();
		jComboBox_TYPE_4.removeAllItems();
		// Ids are scanned from 0 up to the interaction table's length, and ids without a
		// descriptor are skipped. Example: descriptors for ids 0, 1 and 3 give combo positions 0,
		// 1 and 2, so a combo position is not an id; names are mapped back with get_id_from_name.
		for (int i =0 ; i < SFC.PM.list_interactions_particules.length ;i++)
		{
			if (SFC.PM.list_particules_by_id.get(i) != null)
			{
				// The combos are emptied first, so each name is listed once. m keeps all four
				// combos in the same id order.
				jComboBox_TYPE_1.insertItemAt(""+ SFC.PM.list_particules_by_id.get(i).named,m);
				jComboBox_TYPE_2.insertItemAt(""+ SFC.PM.list_particules_by_id.get(i).named,m);
				jComboBox_TYPE_3.insertItemAt(""+ SFC.PM.list_particules_by_id.get(i).named,m);
				jComboBox_TYPE_4.insertItemAt(""+ SFC.PM.list_particules_by_id.get(i).named,m);
				
				// "N/A" is written again for each particle listed. Until an interaction is
				// selected or a number is typed, AJOUTE and MODIFIE cannot parse the probability.
				jTextField_LINKS_PROPABILITY.setText("N/A");
				
				m++;
			}
		}
	}
	
	private void update_GRID_INTERACT(Particule_interaction_description pis)
	{

		for (int i = 0 ; i < 3;i++)
		{
			for (int j = 0 ; j < 3;j++)
			{
				// A map value of 1 ticks the box; any other value clears it and stores 0.
				if (pis.map[j][i] == 1)
				{
					jCheckBox_GRID_INT[j][i].setSelected(true);
					// setSelected does not fire the box's ActionListener, so GRID_INTERACTION is
					// written here directly to stay in step with the boxes.
					GRID_INTERACTION[j][i] = 1;
				}
				else
				{
					
					jCheckBox_GRID_INT[j][i].setSelected(false);
					GRID_INTERACTION[j][i] = 0;
				}
			}
		}

		
	}

	protected void refresh_links()
	{
		// show the selected interaction in the combo boxes
		Particule_interaction_description pis = (Particule_interaction_description) jList_LINKS_LIENS.getSelectedValue();
		
		if (pis != null)
		{
			// The combos are set by name, so named must equal the string that
			// remplis_Combo_LINK_SOURCE inserted. The ids stored in the interaction are used as
			// keys into list_particules_by_id.
			jComboBox_TYPE_1.setSelectedItem(PM.list_particules_by_id.get(pis.id_1).named);
			jComboBox_TYPE_2.setSelectedItem(PM.list_particules_by_id.get(pis.id_2).named);

			jComboBox_TYPE_3.setSelectedItem(PM.list_particules_by_id.get(pis.od_res1).named);
			jComboBox_TYPE_4.setSelectedItem(PM.list_particules_by_id.get(pis.od_res2).named);
			
			// The field shows getProbability(), while SUPPRIME passes the entry's probability
			// field to supprime_interaction.
			jTextField_LINKS_PROPABILITY.setText(""+pis.getProbability());
			update_GRID_INTERACT(pis);

			// Selected_Links is set last, after the combos, the probability field and the grid
			// already show this entry.
			Selected_Links = pis;
			
		}
		
	}
	
	
	protected void links_modifie()
	{
		if (Selected_Links != null)
		{
			// The selected entry is passed along with the four chosen names and the parsed
			// probability, and modifie_lien decides what changes. Text that is not a number throws
			// before this call, and a false result leaves the grid and the list as they are.
			boolean ret = SFC.modifie_lien(Selected_Links,
					(String)jComboBox_TYPE_1.getSelectedItem(),
					(String)jComboBox_TYPE_2.getSelectedItem(),
					(String)jComboBox_TYPE_3.getSelectedItem(),
					(String)jComboBox_TYPE_4.getSelectedItem(),
					new Float( jTextField_LINKS_PROPABILITY.getText() ).floatValue());
			
			if (ret)
			{
				// The ticked mask goes to both directions of the interaction just written.
				int id_1 = SFC.PM.get_id_from_name((String)jComboBox_TYPE_1.getSelectedItem());
				int id_2 = SFC.PM.get_id_from_name((String)jComboBox_TYPE_2.getSelectedItem());
				for (int j = 0 ; j < 3;j++)
					for (int i = 0 ; i < 3;i++)
					{
						SFC.PM.list_interactions_particules[id_1][id_2].map[j][i] = GRID_INTERACTION[j][i];
						SFC.PM.list_interactions_particules[id_2][id_1].map[j][i] = GRID_INTERACTION[j][i];
					}
				int check = List_Liens.size();
				List_Liens.removeAllElements();
				System.out.println("doit lire 0 = "+List_Liens.size());
				// Rebuilding the list clears its selection, but Selected_Links still refers to the
				// entry that was just modified.
				remplis_List_LINKS();
				System.out.println("doit lire "+check+" = "+List_Liens.size());
			}

		}
	}

	public void refresh(int id_particule) 
	{
		// update info :
		jTextField_NAMED.setText(""+PM.list_particules_by_id.get(id_particule).named+"");
		// The ID field is filled from id_material, and every particle-field listener later parses
		// it to choose the descriptor to edit. refresh must therefore run before those edits, and
		// it expects a descriptor to exist for id_particule.
		jTextField_ID.setText(""+PM.list_particules_by_id.get(id_particule).id_material+ "");
		jTextField_WEIGHT.setText(""+PM.list_particules_by_id.get(id_particule).DENSITY+"");
		jTextField_NATURE_TYPE.setText(""+PM.list_particules_by_id.get(id_particule).NATURE_TYPE+"");
		jTextField_MUTATE_TO.setText(""+PM.list_particules_by_id.get(id_particule).MUTATE_TO_newid+"");
		jTextField_DEAD_PROBABILITY.setText(""+PM.list_particules_by_id.get(id_particule).DEAD_PROBABILITY+"");
	}

	/**
	 * This method initializes jPanel_Comboniz	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel_Comboniz()
	{
		if (jPanel_Comboniz == null)
		{
			GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
			// The panel is a two-column GridBag: labels sit in column 0 and fill horizontally,
			// while the widgets in column 1 have weightx 1 and take the extra width. The rows are
			// SOURCE, DESTINATION, RESULTAT1, RESULTAT2 and PROPABILITY, and the probability field
			// spans two rows.
			gridBagConstraints13.fill = GridBagConstraints.BOTH;
			gridBagConstraints13.gridx = 1;
			gridBagConstraints13.gridy = 4;
			gridBagConstraints13.ipadx = 0;
			gridBagConstraints13.ipady = 0;
			gridBagConstraints13.weightx = 1.0;
			gridBagConstraints13.gridheight = 2;
			gridBagConstraints13.insets = new Insets(0, 0, 0, 0);
			GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
			gridBagConstraints12.insets = new Insets(0, 0, 0, 0);
			gridBagConstraints12.gridy = 4;
			gridBagConstraints12.ipadx = 0;
			gridBagConstraints12.ipady = 0;
			gridBagConstraints12.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints12.gridx = 0;
			GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
			gridBagConstraints11.gridx = 0;
			gridBagConstraints11.ipadx = 0;
			gridBagConstraints11.ipady = 0;
			gridBagConstraints11.insets = new Insets(0, 0, 0, 0);
			gridBagConstraints11.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints11.gridy = 3;
			GridBagConstraints gridBagConstraints10 = new GridBagConstraints();
			gridBagConstraints10.fill = GridBagConstraints.BOTH;
			gridBagConstraints10.gridy = 3;
			gridBagConstraints10.ipadx = 0;
			gridBagConstraints10.ipady = 0;
			gridBagConstraints10.weightx = 1.0;
			gridBagConstraints10.gridx = 1;
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			gridBagConstraints5.fill = GridBagConstraints.BOTH;
			gridBagConstraints5.gridx = 1;
			gridBagConstraints5.gridy = 2;
			gridBagConstraints5.ipadx = 0;
			gridBagConstraints5.ipady = 0;
			gridBagConstraints5.weightx = 1.0;
			gridBagConstraints5.insets = new Insets(0, 0, 0, 0);
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			gridBagConstraints4.gridx = 0;
			gridBagConstraints4.ipadx = 0;
			gridBagConstraints4.ipady = 0;
			gridBagConstraints4.insets = new Insets(0, 0, 0, 0);
			gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints4.gridy = 2;
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.gridx = 0;
			gridBagConstraints3.ipadx = 0;
			gridBagConstraints3.ipady = 0;
			gridBagConstraints3.insets = new Insets(0, 0, 0, 0);
			gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints3.gridy = 1;
			GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
			gridBagConstraints2.fill = GridBagConstraints.BOTH;
			gridBagConstraints2.gridx = 1;
			gridBagConstraints2.gridy = 1;
			gridBagConstraints2.ipadx = 0;
			gridBagConstraints2.ipady = 0;
			gridBagConstraints2.weightx = 1.0;
			gridBagConstraints2.insets = new Insets(0, 0, 0, 0);
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.fill = GridBagConstraints.BOTH;
			gridBagConstraints1.gridy = 0;
			gridBagConstraints1.ipadx = 0;
			gridBagConstraints1.ipady = 0;
			gridBagConstraints1.weightx = 1.0;
			gridBagConstraints1.gridx = 1;
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.ipadx = 0;
			gridBagConstraints.ipady = 0;
			gridBagConstraints.insets = new Insets(0, 0, 0, 0);
			gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
			gridBagConstraints.gridy = 0;
			jPanel_Comboniz = new JPanel();
			jPanel_Comboniz.setLayout(new GridBagLayout());
			jPanel_Comboniz.setBounds(new Rectangle(314, 15, 257, 151));
			jPanel_Comboniz.add(jLabel_SOURCE, gridBagConstraints);
			jPanel_Comboniz.add(getJComboBox_TYPE_1(), gridBagConstraints1);
			jPanel_Comboniz.add(getJComboBox_TYPE_2(), gridBagConstraints2);
			jPanel_Comboniz.add(jLabel_DST, gridBagConstraints3);
			jPanel_Comboniz.add(jLabel_RESULTAT, gridBagConstraints4);
			jPanel_Comboniz.add(getJComboBox_TYPE_3(), gridBagConstraints5);
			jPanel_Comboniz.add(getJComboBox_TYPE_4(), gridBagConstraints10);
			jPanel_Comboniz.add(jLabel_RESULTAT2, gridBagConstraints11);
			jPanel_Comboniz.add(jLabel_PROPABILITY, gridBagConstraints12);
			jPanel_Comboniz.add(getJTextField_LINKS_PROPABILITY(), gridBagConstraints13);
		}
		return jPanel_Comboniz;
	}

	/**
	 * This method initializes jPanel_Transmutations	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel_Transmutations()
	{
		if (jPanel_Transmutations == null)
		{
			GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
			// The single cell has both weights at 1 and fills in both directions, so the scroll
			// pane takes up the whole tab.
			gridBagConstraints14.fill = GridBagConstraints.BOTH;
			gridBagConstraints14.gridy = 0;
			gridBagConstraints14.weightx = 1.0;
			gridBagConstraints14.weighty = 1.0;
			gridBagConstraints14.gridx = 0;
			jPanel_Transmutations = new JPanel();
			jPanel_Transmutations.setLayout(new GridBagLayout());
			jPanel_Transmutations.add(getJScrollPane(), gridBagConstraints14);
		}
		return jPanel_Transmutations;
	}

	/**
	 * This method initializes jScrollPane	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getJScrollPane()
	{
		if (jScrollPane == null)
		{
			jScrollPane = new JScrollPane();
			jScrollPane.setViewportView(getJList_Transmutations());
		}
		return jScrollPane;
	}

	/**
	 * This method initializes jList_Transmutations	
	 * 	
	 * @return javax.swing.JList	
	 */
	private JList getJList_Transmutations()
	{
		if (jList_Transmutations == null)
		{
			// The list is built directly on the shared list_transmutations model, so
			// refraichis_list_transmutations updates it without touching the JList.
			jList_Transmutations = new JList(list_transmutations);
		}
		return jList_Transmutations;
	}

	public void refraichis_list_transmutations()
	{
		// Clearing first keeps rules from piling up across calls. Each rule is then inserted at
		// its own index, so the model keeps TransmutRules order, and the JList shows each rule
		// through its toString.
		list_transmutations.clear();
		for (int i = 0 ; i < SFC.PM.TransmutRules.size() ;i++)
		{
			TransmutationRule tr = SFC.PM.TransmutRules.get(i);
			list_transmutations.add(i, tr);
		}
	}
	
	
}  //  @jve:decl-index=0:visual-constraint="10,10"
