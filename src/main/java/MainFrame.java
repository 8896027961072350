/*
 * Builds the Swing window for a falling-sand simulator and drives it with Swing timers. The window
 * shows four views of one engine: the material map you draw on, plus the pressure, region and
 * temperature maps. Beside them is a column of save and load buttons, engine flags, sliders and
 * one button per particle type. main builds the frame and then starts two timers. The faster timer
 * advances the engine and repaints the drawable map; the slower one repaints the other three maps
 * and the region count. reinit rebuilds the particle buttons from the particle manager, so it must
 * run whenever the set of materials changes.
 */
import Affichage.J2DArray_Normal_Map;
import Affichage.J2DArray_Pressure_Map;
import Affichage.J2DArray_Recognition_Map;
import Affichage.J2DArray_Temperature_Map;

import ZalvaVan.Particule_Descriptor;

import WaxLibrary.FileChooser.FileFiltre;

import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Collection;
import java.util.Iterator;
import java.util.Random;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JTabbedPane;
import javax.swing.Timer;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Most widgets are made by lazy getters that build the component on the first call and return the
 * cached one afterwards, so each getter's setup runs exactly once.
 */
public class MainFrame extends JFrame {
	static Random rand = new Random();
	/**
	 * Static so the timer listeners created in main can reach the frame's map panels.
	 */
	static MainFrame window = null;
	static Timer timer = null;
	static Timer timer2 = null;

	protected static Timer timer3;
	private static Timer timer4;
	private static Timer timer5;
	/**
	 * Static so the slow timer's listener in main can update it without going through window.
	 */
	private static JLabel jLabel_NBR_REGIONS = null;

	/**
	 * Created before the constructor body runs, and shared with Gui_particule_manager below, so
	 * both see the same particle manager PM.
	 */
	private SandFallClient SFC = new SandFallClient();

	private JPanel jContentPane = null;
	private J2DArray_Normal_Map jPanel_2DMAP = null;
	private J2DArray_Temperature_Map jPanel_Temperature_Map = null;
	private J2DArray_Pressure_Map jPanel_PRESSURE_MAP = null;
	private J2DArray_Recognition_Map jPanel_MISC_MAP = null;

	/**
	 * Copied into each map panel when it is built, and used for its size and position; changing
	 * this field afterwards has no effect on maps already built.
	 */
	int zoom = 2;
	private JPanel jPanel_BOUTONS_DROITE = null;
	/**
	 * One slot per particle button. reinit fills slots from index 1, so index 0 stays empty and at
	 * most 49 particle types get a button.
	 */
	private JButton jButton_Mag[] = new JButton[50];
	private JButton jButton_SAVE = null;
	private JButton jButton_LOAD = null;

	private JPanel jPanel_BASE = null;
	private JTabbedPane jTabbedPane_1 = null;
	private JTabbedPane jTabbedPane_2 = null;
	private JPanel jPanel1 = null;
	private JTabbedPane jTabbedPane = null;
	private JPanel jPanel_PICEAUX = null;
	private JComboBox jComboBox_TYPE_PINCEAU = null;
	private JSlider jSlider_PRESSURE_MAGNIFIER = null;
	private JLabel jLabel = null;
	private JLabel jLabelPAINT_SIZE = null;
	private JSlider jSlider_PAINTER_SIZE = null;
	private JCheckBox jCheckBox_PRESSURE_ACTIVATOR = null;
	private JSlider jSlider_Temperature = null;
	private JLabel jLabel_Temperature = null;
	/**
	 * Built during field initialisation with this frame passed in, before initialize has run, so
	 * it sees a frame whose panels are not yet built.
	 */
	private GUI_Particule_Manager Gui_particule_manager = new GUI_Particule_Manager(
			this, SFC);
	private JCheckBox jCheckBox_BYPASS_TEMPERATURE = null;
	private JCheckBox jCheckBox_Bypass_gestion_mouvements = null;
	private JCheckBox jCheckBox_Bypass_gestion_interactions = null;
	private JButton jButton_SAVE_PARTICULES = null;
	private JButton jButton_Load_Particules_Infos = null;
	private JPanel jPanel_BUTTONS_MAGIQUE = null;
	private JScrollPane jScrollPane = null;
	private JButton jButton_Save_Particules_Transmut = null;
	private JButton jButton_Load_Particule_Transmut = null;
	private JLabel jLabel1_PencilType = null;

	public MainFrame() {
		super();
		// initialize must come first: it builds the panels that reinit and the particle manager
		// window rely on.
		initialize();
		Gui_particule_manager.setVisible(true);
	}

	/**
	 * This method initializes jPanel_2DMAP
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel_2DMAP() {
		if (jPanel_2DMAP == null) {
			jPanel_2DMAP = new J2DArray_Normal_Map("Normal",
					SandFallClient.SFE.MAP, SandFallClient.SFE.width,
					SandFallClient.SFE.height, SandFallClient.SFE);
			// The panel reads zoom from its own field, so it is set before the size computed from
			// it below.
			jPanel_2DMAP.zoom = zoom;
			jPanel_2DMAP.setSize(new Dimension(SandFallClient.SFE.width,
					SandFallClient.SFE.height));
			jPanel_2DMAP.setToolTipText("Normal Map where u can draw thing");
			jPanel_2DMAP.setLocation(new Point(0, 0));
			jPanel_2DMAP.addMouseMotionListener(new MouseMotionAdapter() {
				public void mouseMoved(MouseEvent e) {
				}
			});
			// This second setSize replaces the unzoomed one above. For example, a 200 by 150
			// engine grid at zoom 2 gives a 400 by 300 panel.
			jPanel_2DMAP.setSize(new Dimension(SandFallClient.SFE.width
					* jPanel_2DMAP.zoom, SandFallClient.SFE.height
					* jPanel_2DMAP.zoom));
		}
		return jPanel_2DMAP;
	}

	/**
	 * This method initializes jPanel_PRESSURE_MAP
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel_PRESSURE_MAP() {
		if (jPanel_PRESSURE_MAP == null) {
			jPanel_PRESSURE_MAP = new J2DArray_Pressure_Map("Pressure",
					SandFallClient.SFE.map_pressure, SandFallClient.SFE.width,
					SandFallClient.SFE.height);
			jPanel_PRESSURE_MAP.zoom = zoom;
			// Placed to the right of the main map with a 20 pixel gap. With width 200 and zoom 2
			// it starts at x = 420, in a parent that has no layout manager.
			jPanel_PRESSURE_MAP.setLocation(new Point(
					SandFallClient.SFE.width * jPanel_PRESSURE_MAP.zoom + 20,
					0));
			jPanel_PRESSURE_MAP.setToolTipText("The pressure map");
			jPanel_PRESSURE_MAP.setSize(new Dimension(
					SandFallClient.SFE.width * jPanel_PRESSURE_MAP.zoom,
					SandFallClient.SFE.height * jPanel_PRESSURE_MAP.zoom));
		}
		return jPanel_PRESSURE_MAP;
	}

	/**
	 * This method initializes jPanel_Temperature_Map
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel_Temperature_Map() {

		if (jPanel_Temperature_Map == null) {
			jPanel_Temperature_Map = new J2DArray_Temperature_Map("Temperature",
					SandFallClient.SFE.map_temperature,
					SandFallClient.SFE.width, SandFallClient.SFE.height);
			jPanel_Temperature_Map.zoom = zoom;
			// Lower-right cell of the 2 by 2 grid: it is shifted right and down by one zoomed map
			// size plus 20 pixels.
			jPanel_Temperature_Map.setLocation(new Point(
					SandFallClient.SFE.width * jPanel_Temperature_Map.zoom + 20,
					SandFallClient.SFE.height * jPanel_Temperature_Map.zoom
							+ 20));
			jPanel_Temperature_Map.setToolTipText("The t° map");
			jPanel_Temperature_Map.setSize(new Dimension(
					SandFallClient.SFE.width * jPanel_Temperature_Map.zoom,
					SandFallClient.SFE.height * jPanel_Temperature_Map.zoom));
		}
		return jPanel_Temperature_Map;
	}

	/**
	 * This method initializes jPanel_MISC_MAP
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel_MISC_MAP() {
		if (jPanel_MISC_MAP == null) {
			jPanel_MISC_MAP = new J2DArray_Recognition_Map("Regions",
					SandFallClient.SFE.map_regions, SandFallClient.SFE.width,
					SandFallClient.SFE.height);
			jPanel_MISC_MAP.zoom = zoom;
			// Lower-left cell, directly under the main map and 20 pixels below it.
			jPanel_MISC_MAP.setLocation(new Point(0,
					SandFallClient.SFE.height * jPanel_MISC_MAP.zoom + 20));
			jPanel_MISC_MAP.setSize(new Dimension(SandFallClient.SFE.width
					* jPanel_MISC_MAP.zoom, SandFallClient.SFE.height
					* jPanel_MISC_MAP.zoom));
		}
		return jPanel_MISC_MAP;
	}

	/**
	 * This method initializes jPanel_BOUTONS_DROITE
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel_BASE_BOUTONS_DROITE() {

		if (jPanel_BOUTONS_DROITE == null) {

			jLabel_Temperature = new JLabel();
			jLabel_Temperature.setText("Temperature=XX");
			jLabelPAINT_SIZE = new JLabel();
			jLabelPAINT_SIZE.setText("Pencil Size");
			jLabelPAINT_SIZE.setName("jLabelPAINT_SIZE");
			jLabel = new JLabel();
			jLabel.setText("Pressure Magnifier");
			jLabel.setName("jLabel");
			jPanel_BOUTONS_DROITE = new JPanel();
			jPanel_BOUTONS_DROITE.setLayout(new FlowLayout());
			jPanel_BOUTONS_DROITE.setName("jPanel_BOUTONS_DROITE");
			// The fixed size and location only take effect because jPanel_BASE has no layout
			// manager. The preferred size matters only to a parent that has a layout manager.
			jPanel_BOUTONS_DROITE.setSize(new Dimension(221, 736));
			jPanel_BOUTONS_DROITE.setLocation(new Point(785, 0));
			jPanel_BOUTONS_DROITE.setPreferredSize(new Dimension(320, 600));
			jPanel_BOUTONS_DROITE
					.setComponentOrientation(ComponentOrientation.UNKNOWN);
			jPanel_BOUTONS_DROITE.add(getJButton_SAVE(), null);
			jPanel_BOUTONS_DROITE.add(getJButton_LOAD(), null);
			jPanel_BOUTONS_DROITE.add(getJButton_SAVE_PARTICULES(), null);
			jPanel_BOUTONS_DROITE.add(getJButton_Load_Particules_Infos(), null);
			jPanel_BOUTONS_DROITE
					.add(getJButton_Save_Particules_Transmut(), null);
			jPanel_BOUTONS_DROITE.add(getJButton_Load_Particule_Transmut(),
					null);
			// The sliders are built here, after the map panels, because their setup writes
			// straight into jPanel_PRESSURE_MAP and jPanel_2DMAP. getJPanel_BASE keeps that order
			// by adding the maps first.
			jPanel_BOUTONS_DROITE.add(getJPanel_PICEAUX(), null);
			jPanel_BOUTONS_DROITE.add(jLabel, null);
			jPanel_BOUTONS_DROITE.add(getJSlider_PRESSURE_MAGNIFIER(), null);
			jPanel_BOUTONS_DROITE.add(jLabelPAINT_SIZE, null);
			jPanel_BOUTONS_DROITE.add(getJSlider_PAINTER_SIZE(), null);
			jPanel_BOUTONS_DROITE.add(jLabel_Temperature, null);
			jPanel_BOUTONS_DROITE.add(getJSlider_Temperature(), null);
			jPanel_BOUTONS_DROITE.add(getJScrollPane(), null);

		}
		return jPanel_BOUTONS_DROITE;
	}

	/**
	 * Returns the cached button in slot id. reinit clears the slots first, so each button is
	 * rebuilt with the current particle id rather than one from an earlier material set.
	 */
	private JButton getJButton_Magique(final int id, final int id_particule) {

		// id_particule is a key of list_particules_by_id; the button label and the material it
		// selects both come from that entry.
		if (jButton_Mag[id] == null) {

			jButton_Mag[id] = new JButton();
			jButton_Mag[id].setName("jButton_Magique_" + id);
			System.err.println("Buton = "
					+ SFC.PM.list_particules_by_id.get(id_particule).named);
			jButton_Mag[id]
					.setText(SFC.PM.list_particules_by_id.get(id_particule).named);
			jButton_Mag[id].setPreferredSize(new Dimension(200, 16));
			jButton_Mag[id].setSize(new Dimension(200, 16));
			jButton_Mag[id].addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Clicking a button makes its material the one painted on the main map, and
					// shows that particle in the manager window.
					jPanel_2DMAP.TYPE_CHOOSEN = SFC.PM.list_particules_by_id
							.get(id_particule).id_material;
					Gui_particule_manager.refresh(id_particule);
					// All buttons are re-enabled, then only the clicked one is disabled, so the
					// disabled button marks the current material.
					for (int i = 0; i < jButton_Mag.length; i++) {
						if (jButton_Mag[i] != null)
							jButton_Mag[i].setEnabled(true);
					}
					jButton_Mag[id].setEnabled(false);
				}
			});
		}
		return jButton_Mag[id];
	}

	/**
	 * This method initializes jButton_SAVE
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getJButton_SAVE() {
		if (jButton_SAVE == null) {
			jButton_SAVE = new JButton();
			jButton_SAVE.setText("SAVE_MAP");
			jButton_SAVE.setToolTipText("Save the current Map");
			jButton_SAVE.setName("jButton_SAVE");
			jButton_SAVE.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Always the same name, so the map is written to map.map in the working
					// directory and each save overwrites the last one.
					String name = "map.map";
					SFC.Sauve_MAP(name);
				}
			});
		}
		return jButton_SAVE;
	}

	/**
	 * This method initializes jButton_LOAD
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getJButton_LOAD() {
		if (jButton_LOAD == null) {
			jButton_LOAD = new JButton();
			jButton_LOAD.setText("LOAD_MAP");
			jButton_LOAD.setToolTipText("Load the map");
			jButton_LOAD.setName("jButton_LOAD");
			jButton_LOAD.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Reads the same fixed file that SAVE_MAP writes, then rebuilds the particle
					// buttons through reinit.
					SFC.Charge_MAP("map.map");
					reinit();
				}
			});

		}
		return jButton_LOAD;
	}

	/**
	 * This method initializes jPanel_BASE
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel_BASE() {
		if (jPanel_BASE == null) {
			jLabel_NBR_REGIONS = new JLabel();
			jLabel_NBR_REGIONS.setBounds(new Rectangle(14, 690, 392, 30));
			jLabel_NBR_REGIONS.setText("JLabel");
			jPanel_BASE = new JPanel();
			// A null layout means every child keeps the bounds set in its own getter, and the
			// region label sits at y = 690.
			jPanel_BASE.setLayout(null);
			jPanel_BASE.setPreferredSize(new Dimension(1024, 1024));
			jPanel_BASE.setSize(new Dimension(1024, 1024));
			// The maps are built and added before the button column, because the column's slider
			// getters dereference the map panels.
			jPanel_BASE.add(getJPanel_2DMAP(), null);
			jPanel_BASE.add(getJPanel_PRESSURE_MAP(), null);
			jPanel_BASE.add(getJPanel_MISC_MAP(), null);
			jPanel_BASE.add(getJPanel_Temperature_Map(), null);
			jPanel_BASE.add(getJPanel_BASE_BOUTONS_DROITE(), null);
			jPanel_BASE.add(jLabel_NBR_REGIONS, null);
		}
		return jPanel_BASE;
	}

	/**
	 * This method initializes jTabbedPane
	 * 
	 * @return javax.swing.JTabbedPane
	 */
	private JTabbedPane getJTabbedPane() {
		if (jTabbedPane == null) {
			jTabbedPane = new JTabbedPane();
			jTabbedPane.add(getJPanel_BASE(), "Normal");
		}
		return jTabbedPane;
	}

	/**
	 * This method initializes jPanel_PICEAUX
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel_PICEAUX() {
		if (jPanel_PICEAUX == null) {

			jLabel1_PencilType = new JLabel();
			jLabel1_PencilType.setText("Pencil Type");
			jPanel_PICEAUX = new JPanel();
			// The recursive getter call returns the panel just assigned, because the field is no
			// longer null, so BoxLayout gets the same panel it lays out.
			jPanel_PICEAUX
					.setLayout(new BoxLayout(getJPanel_PICEAUX(), BoxLayout.Y_AXIS));
			jPanel_PICEAUX.setName("jPanel_PICEAUX");
			jPanel_PICEAUX.add(getJCheckBox_PRESSURE_ACTIVATOR(), null);
			jPanel_PICEAUX.add(getJCheckBox_BYPASS_TEMPERATURE(), null);
			jPanel_PICEAUX.add(getJCheckBox_Bypass_gestion_mouvements(), null);
			jPanel_PICEAUX.add(getJCheckBox_Bypass_gestion_interactions(), null);
			jPanel_PICEAUX.add(jLabel1_PencilType, null);
			jPanel_PICEAUX.add(getJComboBox_TYPE_PINCEAU(), null);
		}
		return jPanel_PICEAUX;
	}

	/**
	 * This method initializes jComboBox_TYPE_PINCEAU
	 * 
	 * @return javax.swing.JComboBox
	 */
	private JComboBox getJComboBox_TYPE_PINCEAU() {
		if (jComboBox_TYPE_PINCEAU == null) {
			jComboBox_TYPE_PINCEAU = new JComboBox();
			// The selected index is passed to the map as is: 0 is "X Grains" and 1 is "1 Grain".
			jComboBox_TYPE_PINCEAU.insertItemAt("X Grains", 0);
			jComboBox_TYPE_PINCEAU.insertItemAt("1 Grain", 1);
			// The listener is not attached yet, so this initial selection fires nothing, and
			// PAINTER_CHOOSEN keeps the map's own starting value.
			jComboBox_TYPE_PINCEAU.setSelectedIndex(0);
			jComboBox_TYPE_PINCEAU
					.setToolTipText("Here u can choose type of painter");
			jComboBox_TYPE_PINCEAU.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					int idx = jComboBox_TYPE_PINCEAU.getSelectedIndex();
					jPanel_2DMAP.PAINTER_CHOOSEN = idx;
				}
			});
		}
		return jComboBox_TYPE_PINCEAU;
	}

	/**
	 * This method initializes jSlider_PRESSURE_MAGNIFIER
	 * 
	 * @return javax.swing.JSlider
	 */
	private JSlider getJSlider_PRESSURE_MAGNIFIER() {
		if (jSlider_PRESSURE_MAGNIFIER == null) {
			jSlider_PRESSURE_MAGNIFIER = new JSlider();
			// The slider range is 1 to 32367. A larger engine value is clamped on the slider, but
			// it is copied unclamped into the pressure map on the next line.
			jSlider_PRESSURE_MAGNIFIER.setMinimum(1);
			jSlider_PRESSURE_MAGNIFIER.setMaximum(32367);
			jSlider_PRESSURE_MAGNIFIER.setName("jSlider_PRESSURE_MAGNIFIER");
			jSlider_PRESSURE_MAGNIFIER
					.setToolTipText("Can adjust brightness level of pressure map");
			jSlider_PRESSURE_MAGNIFIER.setValue(SandFallClient.SFE.pressure_magnifier);
			// Seeds the pressure map directly, because no change listener is registered yet when
			// setValue runs.
			jPanel_PRESSURE_MAP.pressure_magnifier = SandFallClient.SFE.pressure_magnifier;
			jSlider_PRESSURE_MAGNIFIER.addChangeListener(new ChangeListener() {
				public void stateChanged(ChangeEvent e) {
					int v = jSlider_PRESSURE_MAGNIFIER.getValue();
					jPanel_PRESSURE_MAP.pressure_magnifier = v;
				}
			});
		}
		return jSlider_PRESSURE_MAGNIFIER;
	}

	/**
	 * This method initializes jSlider_PAINTER_SIZE
	 * 
	 * @return javax.swing.JSlider
	 */
	private JSlider getJSlider_PAINTER_SIZE() {
		if (jSlider_PAINTER_SIZE == null) {
			jSlider_PAINTER_SIZE = new JSlider();
			jSlider_PAINTER_SIZE.setMinimum(1);
			jSlider_PAINTER_SIZE.setMaximum(64);
			jSlider_PAINTER_SIZE.setName("jSlider_PAINTER_SIZE");
			jSlider_PAINTER_SIZE.setToolTipText("Change the size of the pencil");
			// Set to 1 before the listener exists, then to 8 after it, so the change to 8 fires
			// and PAINT_SIZE starts at 8.
			jSlider_PAINTER_SIZE.setValue(1);
			jSlider_PAINTER_SIZE.addChangeListener(new ChangeListener() {
				public void stateChanged(ChangeEvent e) {

					jPanel_2DMAP.PAINT_SIZE = jSlider_PAINTER_SIZE.getValue();
				}
			});
			jSlider_PAINTER_SIZE.setValue(8);
		}
		return jSlider_PAINTER_SIZE;
	}

	/**
	 * This method initializes jCheckBox_PRESSURE_ACTIVATOR
	 * 
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getJCheckBox_PRESSURE_ACTIVATOR() {
		if (jCheckBox_PRESSURE_ACTIVATOR == null) {
			jCheckBox_PRESSURE_ACTIVATOR = new JCheckBox();
			jCheckBox_PRESSURE_ACTIVATOR.setText("ComputePressure");
			jCheckBox_PRESSURE_ACTIVATOR.setToolTipText(
					"Click to Enable Pressure computation (like communicating muds problem)");
			jCheckBox_PRESSURE_ACTIVATOR.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Copies the box's state into the engine flag on each click. At construction
					// the box is unchecked, and the flag is not written until the first click.
					SandFallClient.SFE.Bypass_Pressure=jCheckBox_PRESSURE_ACTIVATOR.isSelected();
				}
			});
		}
		return jCheckBox_PRESSURE_ACTIVATOR;
	}

	/**
	 * This method initializes jContentPane
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jContentPane = new JPanel();
			// Same self-call pattern as the pencil panel: the field is already set, so no second
			// panel is made.
			jContentPane.setLayout(new BoxLayout(getJContentPane(),
					BoxLayout.Y_AXIS));
			// Under BoxLayout the "West" constraint plays no part in placement; the tabbed pane is
			// simply stacked.
			jContentPane.add(getJTabbedPane(), "West");
		}
		return jContentPane;
	}

	/**
	 * This method initializes jSlider_Temperature
	 * 
	 * @return javax.swing.JSlider
	 */
	private JSlider getJSlider_Temperature() {
		if (jSlider_Temperature == null) {
			jSlider_Temperature = new JSlider();
			// The slider value holds thousandths of a degree, from 0 to 8000, so the listener sees
			// at most 8.0.
			jSlider_Temperature.setMaximum(8000);
			jSlider_Temperature.addChangeListener(new ChangeListener() {
				public void stateChanged(ChangeEvent e) {
					// For example, a slider value of 2500 becomes 2.5, which is written to the
					// engine's reference temperature and shown in the label.
					float v = jSlider_Temperature.getValue() / 1000.0f;
					System.out.println("stateChanged() = " + v);
					SandFallClient.SFE.REFERENCE_TEMPERATURE = v;
					jLabel_Temperature.setText("Tempareture=" + v);
				}
			});
			// Runs after the listener is attached, so a value of 2.5 sets the slider to 2500 and
			// updates the label. The model fires only on a real change, so a target equal to the
			// default of 50 leaves the label at "Temperature=XX".
			jSlider_Temperature
					.setValue((int) (SandFallClient.SFE.REFERENCE_TEMPERATURE * 1000));
		}
		return jSlider_Temperature;
	}

	/**
	 * This method initializes jCheckBox_BYPASS_TEMPERATURE
	 * 
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getJCheckBox_BYPASS_TEMPERATURE() {
		if (jCheckBox_BYPASS_TEMPERATURE == null) {
			jCheckBox_BYPASS_TEMPERATURE = new JCheckBox();
			jCheckBox_BYPASS_TEMPERATURE.setText("Bypass Temperature");
			jCheckBox_BYPASS_TEMPERATURE
					.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							// Like the other engine flags, this one is written only when the box
							// is clicked; the box starts unchecked whatever the engine holds.
							SandFallClient.SFE.Bypass_gestion_temperature = jCheckBox_BYPASS_TEMPERATURE
									.isSelected();
						}
					});
		}
		return jCheckBox_BYPASS_TEMPERATURE;
	}

	/**
	 * This method initializes jCheckBox_Bypass_gestion_mouvements
	 * 
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getJCheckBox_Bypass_gestion_mouvements() {
		if (jCheckBox_Bypass_gestion_mouvements == null) {
			jCheckBox_Bypass_gestion_mouvements = new JCheckBox();
			jCheckBox_Bypass_gestion_mouvements
					.setText("Bypass gestion mouvements");
			jCheckBox_Bypass_gestion_mouvements
					.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							// A static engine flag, read by the engine code that runs from the
							// fast timer.
							SandFallClient.SFE.Bypass_gestion_mouvements = jCheckBox_Bypass_gestion_mouvements
									.isSelected();
						}
					});
		}
		return jCheckBox_Bypass_gestion_mouvements;
	}

	/**
	 * This method initializes jCheckBox_Bypass_gestion_interactions
	 * 
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getJCheckBox_Bypass_gestion_interactions() {
		if (jCheckBox_Bypass_gestion_interactions == null) {
			jCheckBox_Bypass_gestion_interactions = new JCheckBox();
			jCheckBox_Bypass_gestion_interactions
					.setText("Bypass_gestion_interactions");
			jCheckBox_Bypass_gestion_interactions
					.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							// Copies the checkbox state into the engine on each click, just as the
							// two boxes above do.
							SandFallClient.SFE.Bypass_gestion_interactions = jCheckBox_Bypass_gestion_interactions
									.isSelected();
						}
					});
		}
		return jCheckBox_Bypass_gestion_interactions;
	}

	/**
	 * This method initializes jButton_SAVE_PARTICULES
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getJButton_SAVE_PARTICULES() {
		if (jButton_SAVE_PARTICULES == null) {
			jButton_SAVE_PARTICULES = new JButton();
			jButton_SAVE_PARTICULES.setText("Save Particules Infos");
			jButton_SAVE_PARTICULES.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					try {
						// Both timers are paused while the dialog is open and the file is written.
						// This relies on main having already created them.
						timer2.stop();
						timer4.stop();
						SaveAsModel_Particule();
						timer2.start();
						timer4.start();
					} catch (Exception e1) {
						// An exception skips the restart calls, so the simulation stays paused
						// after a failed save.
						e1.printStackTrace();
					}
				}
			});
		}
		return jButton_SAVE_PARTICULES;
	}

	/**
	 * This method initializes jButton_Load_Particules_Infos
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getJButton_Load_Particules_Infos() {
		if (jButton_Load_Particules_Infos == null) {
			jButton_Load_Particules_Infos = new JButton();
			jButton_Load_Particules_Infos.setText("Load Particules Infos");
			jButton_Load_Particules_Infos
					.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							// The order is: load the descriptions, reset the engine, rebuild the
							// buttons, then restart the timers. A cancelled dialog or an unreadable
							// file loads nothing, and the map stays as it is. There is no try
							// block, so an exception here leaves the timers stopped.
							timer2.stop();
							timer4.stop();
							if (ChargeModel_Particule()) {
								SandFallClient.SFE.reinitialise();
								reinit();
							}
							timer2.start();
							timer4.start();
						}
					});
		}

		return jButton_Load_Particules_Infos;
	}

	/**
	 * This method initializes jPanel_BUTTONS_MAGIQUE
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel_BUTTONS_MAGIQUE() {
		if (jPanel_BUTTONS_MAGIQUE == null) {
			jPanel_BUTTONS_MAGIQUE = new JPanel();
			// Only the layout is set here; reinit later fills the panel with particle buttons.
			jPanel_BUTTONS_MAGIQUE
					.setLayout(new BoxLayout(getJPanel_BUTTONS_MAGIQUE(),
							BoxLayout.Y_AXIS));
		}
		return jPanel_BUTTONS_MAGIQUE;
	}

	/**
	 * This method initializes jScrollPane
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			// The particle buttons can outnumber the visible height, so their panel is wrapped in
			// a scroll pane.
			jScrollPane.setViewportView(getJPanel_BUTTONS_MAGIQUE());
		}
		return jScrollPane;
	}

	/**
	 * This method initializes jButton_Save_Particules_Transmut
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getJButton_Save_Particules_Transmut() {
		if (jButton_Save_Particules_Transmut == null) {
			jButton_Save_Particules_Transmut = new JButton();
			jButton_Save_Particules_Transmut.setText("Save T°Transmutation rules");
			jButton_Save_Particules_Transmut.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {
					// The returned path is not used here; the timers keep running during this
					// save.
					SaveAsModel_Particule_Transmutation();
				}
			});
		}
		return jButton_Save_Particules_Transmut;
	}

	/**
	 * This method initializes jButton_Load_Particule_Transmut
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getJButton_Load_Particule_Transmut() {
		if (jButton_Load_Particule_Transmut == null) {
			jButton_Load_Particule_Transmut = new JButton();
			jButton_Load_Particule_Transmut.setText("Load T°Transmutation rules");
			jButton_Load_Particule_Transmut.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {
					// Loading transmutation rules neither pauses the timers nor rebuilds the
					// particle buttons.
					ChargeModel_Particule_Transmutation();
				}
			});
		}
		return jButton_Load_Particule_Transmut;
	}

	/**
	 * Runs on the main thread. Both timers fire on the Swing event thread, so the engine step, the
	 * repaints and every button handler run one after another.
	 */
	public static void main(String[] args) throws InterruptedException {
		window = new MainFrame();
		window.setVisible(true);
		timer4 = new Timer(200, new ActionListener() {
			public void actionPerformed(ActionEvent evt) {

				// Every 200 ms the three secondary maps are repainted from the engine's arrays.
				window.jPanel_PRESSURE_MAP.repaint();
				window.jPanel_MISC_MAP.repaint();
				window.jPanel_Temperature_Map.repaint();
				// The region counter is reduced by one before display; for example, a count of 4
				// shows "3 regions de liquide différentes".
				jLabel_NBR_REGIONS.setText((SandFallClient.SFE.getCpt_regions() - 1)
					+ " regions de liquide différentes");

			}
		});
		timer4.start();
		// Every 35 ms, about 28 times a second, the engine advances one step and the drawable map
		// is repainted.
		timer2 = new Timer(35, new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				SandFallClient.SFE.evolue();
				window.jPanel_2DMAP.repaint();

			}
		});
		timer2.start();
	}

	/**
	 * This method initializes this
	 */
	private void initialize() {
		// setSize sets the on-screen size; because pack is never called, the larger preferred size
		// does not change it.
		this.setSize(1024, 792);
		this.setPreferredSize(new Dimension(1027, 1027));
		this.setContentPane(getJContentPane());
		this.setTitle("Wax SandFall Simulator V2.4beta");
		this.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				// Ends the whole process with exit status 1, which also stops the timers.
				System.exit(1);
			}
		});
		// Must follow setContentPane, which builds jPanel_BUTTONS_MAGIQUE and jPanel_2DMAP; reinit
		// dereferences both.
		reinit();

	}

	/**
	 * Returns true when the caller should reset the engine and rebuild the buttons, and false when
	 * nothing was loaded.
	 */
	protected boolean ChargeModel_Particule() {
		File selFile = null;
		JFileChooser fc = new JFileChooser("./");
		FileFiltre mfi = new FileFiltre(new String[] { "xml_pid" },
			"*.xml_pid");
		// The filter is added as a choice, so the user can still switch to other files.
		fc.addChoosableFileFilter(mfi);
		fc.setDialogTitle("Loading particules informations");
		if (fc.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
			selFile = fc.getSelectedFile();
		// A cancelled dialog leaves selFile null, and the method falls through to false.
		if (selFile != null)
			try {
				return SFC.PM.Charge_Particule_Description(selFile.getAbsolutePath());
			} catch (RuntimeException e) {
				// A bad entry stops the load after the old materials were cleared, so the
				// caller still resets.
				e.printStackTrace();
				return true;
			} catch (Exception e) {
				// The file could not be read, and the materials are as they were.
				e.printStackTrace();
			}
		return false;
	}

	/**
	 * Loads transmutation rules from a chosen file; on cancel or failure it only prints the error.
	 */
	protected void ChargeModel_Particule_Transmutation() {
		JFileChooser fc = new JFileChooser("./");
		FileFiltre mfi = new FileFiltre(
			new String[] { "xml_transmutRules" }, "*.xml_transmutRules");
		fc.addChoosableFileFilter(mfi);
		fc.setDialogTitle("Loading particules transmutation rules");
		File selFile = null;
		if (fc.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
			selFile = fc.getSelectedFile();
		if (selFile != null)
			try {
				SFC.PM.Charge_Particule_Transmutation_Description(selFile
					.getAbsolutePath());
			} catch (Exception e) {
				e.printStackTrace();
			}
		// The manager's transmutation list is refreshed even when nothing was loaded.
		Gui_particule_manager.refraichis_list_transmutations();
	}

	protected void ChargeModel_Map() {
		File selFile = null;
		JFileChooser fc = new JFileChooser("./");
		FileFiltre mfi = new FileFiltre(new String[] { "map" }, "*.map");
		fc.addChoosableFileFilter(mfi);
		fc.setDialogTitle("Sauve la map");
		fc.showSaveDialog(this);
		selFile = fc.getSelectedFile();
	}

	/**
	 * Writes every particle description to a user-chosen .xml_pid file and returns the path used,
	 * or null on cancel, refusal or error.
	 */
	protected String SaveAsModel_Particule() {
		File selFile = null;
		JFileChooser fc = new JFileChooser("./");
		FileFiltre mfi = new FileFiltre(new String[] { "xml_pid" },
			"*.xml_pid");
		fc.addChoosableFileFilter(mfi);
		fc.setDialogTitle("Sauve l'ensemble des informations particules");
		if (fc.showSaveDialog(this) == JFileChooser.APPROVE_OPTION)
			selFile = fc.getSelectedFile();
		if (selFile != null)
			try {
				String str = selFile.getPath();
				// The extension test ignores case, so "sand" becomes "sand.xml_pid" while
				// "Sand.XML_PID" is kept as typed.
				if (!str.toLowerCase().endsWith(".xml_pid"))
					str += ".xml_pid";
				System.err.println("Filename to write = " + str);
				File f = new File(str);
				boolean check = true;
				// YES writes the file; NO skips the write but still returns the path; CANCEL, or
				// closing the dialog, returns null.
				if (f.exists()) {
					String message = "Voulez vous ecrasez le fichier deja existant ("
						+ str + ") avant ?";
					int answer = JOptionPane.showConfirmDialog(this, message);
					if (answer == JOptionPane.YES_OPTION) {
						check = true;
					} else if (answer == JOptionPane.NO_OPTION) {
						check = false;
					} else if (answer == JOptionPane.CANCEL_OPTION
							|| answer == JOptionPane.CLOSED_OPTION) {
						check = false;
						return null;
					}
				}
				if (check)
					SFC.PM.Sauve_Particule_Description(f.getAbsolutePath());
				return str;
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		return null;
	}

	/**
	 * Same flow as SaveAsModel_Particule, but it writes the transmutation rules.
	 */
	protected String SaveAsModel_Particule_Transmutation() {
		File selFile = null;
		JFileChooser fc = new JFileChooser("./");
		FileFiltre mfi = new FileFiltre(
			new String[] { "xml_transmutRules" }, "*.xml_transmutRules");
		fc.addChoosableFileFilter(mfi);
		fc.setDialogTitle("Sauve l'ensemble des informations de transmutation particules");
		if (fc.showSaveDialog(this) == JFileChooser.APPROVE_OPTION)
			selFile = fc.getSelectedFile();
		if (selFile != null)
			try {
				String str = selFile.getPath();
				// The test uses the lowercase extension but the appended one is mixed case:
				// "rules" becomes "rules.xml_transmutRules", and "R.XML_TRANSMUTRULES" is kept.
				if (!str.toLowerCase().endsWith(".xml_transmutrules"))
					str += ".xml_transmutRules";
				System.err.println("Filename to write = " + str);
				File f = new File(str);
				boolean check = true;
				// Overwrite prompt answers: YES writes, NO skips the write but returns the path,
				// and CANCEL or closing the dialog returns null.
				if (f.exists()) {
					String message = "Voulez vous ecrasez le fichier deja existant ("
						+ str + ") avant ?";
					int answer = JOptionPane.showConfirmDialog(this, message);
					if (answer == JOptionPane.YES_OPTION) {
						check = true;
					} else if (answer == JOptionPane.NO_OPTION) {
						check = false;
					} else if (answer == JOptionPane.CANCEL_OPTION
							|| answer == JOptionPane.CLOSED_OPTION) {
						check = false;
						return null;
					}
				}
				if (check)
					SFC.PM.Sauve_Particule_Transmutation_Description(f
						.getAbsolutePath());
				return str;
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		return null;
	}

	/*
	 * Cette méthode reinitialise les contenus des différentes listes
	 * particules/telles interactions et bien sur la liste des boutons
	 * magiques qui vont donner le nom des particules.
	 */
	void reinit() {
		// Init des boutons
		for (int i = 0; i < jButton_Mag.length; i++) {
			// Clearing the slots forces getJButton_Magique to build new buttons for the current
			// materials instead of reusing old ones.
			jButton_Mag[i] = null;
		}
		// Init de la liaison source
		Gui_particule_manager.remplis_Combo_LINK_SOURCE();
		// Init de la liste des liens
		Gui_particule_manager.remplis_List_LINKS();

		// Init du panel bouton
		int m = 1;
		// Buttons follow the iteration order of list_particules_by_id.values(), one per entry, in
		// slots 1, 2, 3 and so on.
		Collection col = SFC.PM.list_particules_by_id.values();
		Iterator it = col.iterator();
		Particule_Descriptor p;

		// Old buttons are removed first, so repeated reinit calls do not stack duplicates in the
		// panel.
		jPanel_BUTTONS_MAGIQUE.removeAll();

		while (it.hasNext()) {
			p = ((Particule_Descriptor) it.next());
			System.err.println("Ajoute =" + p.named);
			jPanel_BUTTONS_MAGIQUE.add(getJButton_Magique(m, p.id_material));
			m++;
		}
		// Removing and adding children here does not by itself trigger revalidate; the panel is
		// only repainted.
		this.repaint();

		// Init du type de particule par defaut
		jPanel_2DMAP.TYPE_CHOOSEN = SFC.PM.get_id_from_name("WATER");

	}

}
