/*
 * Turns the shared cell grid into a picture and lets the user paint into it. Mouse presses and
 * drags write a material id straight into the Particule objects of MAP, and each repaint reads
 * those same objects back, so a stroke shows on the next frame. Only columns 0..width-1 and rows
 * 0..height-1 are read or written.
 */
package Affichage;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

import ZalvaVan.Particule;
import ZalvaVan.Particule_Manager;
import ZalvaVan.ZalvaVan_2;

/**
 * Panel that draws the engine's MAP, each cell in its material's colour, scaled by zoom. The left
 * mouse button paints TYPE_CHOOSEN: PAINTER_CHOOSEN 0 over a pencil of PAINT_SIZE around the
 * pointer, 1 on the one cell under it.
 */
public class J2DArray_Normal_Map extends JPanel
{
	private static final long serialVersionUID = 1L;
	public int zoom = 1;
	public int TYPE_CHOOSEN = 0;
	public int PAINTER_CHOOSEN = 0;
	public int PAINT_SIZE = 1;
	private int width;
	private int height;
	private Particule[][] MAP = null;
	private BufferedImage splash = null;
	Font font = new Font("Verdana",Font.PLAIN,10);
	/**
	 * Button of the last press. Drags go through peint too, so a drag paints only when the press
	 * that began it was the left button.
	 */
	int BUTTON = 0;

	public J2DArray_Normal_Map(String named, Particule[][] particules, int width, int height, ZalvaVan_2 engine)
	{
		setName(named);
		this.width = width;
		this.height = height;
		this.MAP = particules;
		splash = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		MouseAdapter pinceau = new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent e) {
				BUTTON = e.getButton();
				peint(e);
			}
			@Override
			public void mouseDragged(MouseEvent e) {
				peint(e);
			}
		};
		this.addMouseListener(pinceau);
		this.addMouseMotionListener(pinceau);
	}

	private void peint(MouseEvent e)
	{
		if (BUTTON != MouseEvent.BUTTON1)
			return;
		// Pixel to cell: with zoom 2 and PAINT_SIZE 4, a press at (40, 40) gives cell (20, 20) and
		// r = 2, so cells 18..22 on both axes are set. Cells past the grid edge are skipped, not
		// clamped, and pencil 1 keeps r at 0.
		int cx = e.getX() / zoom;
		int cy = e.getY() / zoom;
		int r = 0;
		if (PAINTER_CHOOSEN == 0)
			r = PAINT_SIZE / 2;
		for (int x = cx - r; x <= cx + r; x++)
			for (int y = cy - r; y <= cy + r; y++)
				if (x >= 0 && x < width && y >= 0 && y < height)
					MAP[x][y].set_id_meterial(TYPE_CHOOSEN);
	}

	@Override
	public void paintComponent(Graphics g)
	{
		// One pixel per cell; the name is drawn into this image before the scale, so it is
		// enlarged by zoom along with the cells.
		for (int y = 0; y < height; y++)
			for (int x = 0; x < width; x++)
				splash.setRGB(x, y, Particule_Manager.list_particules[MAP[x][y].id_material].col.getRGB());
		Graphics2D g2 = (Graphics2D) splash.getGraphics();
		g2.setColor(new Color (0.8f,0.8f,0.8f,0.4f));
		g2.setFont(this.font);
		g2.drawString(this.getName(),10,10);
		g2.dispose();
		((Graphics2D) g).scale(zoom,zoom);
		g.drawImage(this.splash,0,0,null);
	}
}
