/*
 * Renders a grid of integer cell values as a greyscale image and paints it, scaled by zoom,
 * whenever Swing repaints the panel. The constructor stores the grid and size, allocates the ARGB
 * image and draws it once. Each paintComponent call then redraws the image from the current grid
 * before drawing it, so changes to the shared array show up on the next repaint. niveau turns each
 * cell value into a grey level, and overriding it changes the mapping.
 */
package Affichage;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.image.BufferedImage;
import java.awt.image.WritableRaster;
import java.util.Random;

import javax.swing.JPanel;

public class J2DArray_Temperature_Map extends JPanel
   {
	   private static final long serialVersionUID = 1L;
	       private Random rand = new Random();
	       /**
	    * @uml.property  name="zoom"
	    */
	   public int zoom = 1;
	       private int width;
	       private int height;
	       private BufferedImage splash = null;
	       private WritableRaster wr = null;
	     /**
	      * Indexed [x][y], so the first dimension must have at least width entries and each column
	      * at least height entries.
	      */
	     int[][] MAP = null;
	     /**
	      * Counts createPicture calls, one per repaint plus the one in the constructor.
	      */
	     int time = 0;
	     Font font = new Font("Verdana",Font.PLAIN,10);
/**
	    * @uml.property  name="tYPE_CHOOSEN"
	    */
	public int TYPE_CHOOSEN = 0;
	     /**
	      * Holds the button of the last mousePressed event.
	      */
	     int BUTTON=0;
	     /**
	    * @uml.property  name="pressure_magnifier"
	    */
	   public int pressure_magnifier =0 ;
	      public J2DArray_Temperature_Map(String named,int[][] particules,int width,int height)
	       {
	         pressure_magnifier = 4;
	         
	         setName(named);
	         this.width = width;
	         this.height = height;
	         this.MAP = particules;
	         time = 0;
	         setSize(new Dimension(width,height));
	         // The image must exist before createPicture runs, because createPicture draws into
	         // it.
	         if (splash==null)
	         {
	        	 splash = new BufferedImage(width,height, BufferedImage.TYPE_INT_ARGB);
	         }
	         this.createPicture();
	         wr= splash.getRaster();
	         this.addMouseListener(new MouseAdapter() {
	     		@Override
	     		public void mousePressed(MouseEvent e) {
	     			BUTTON = e.getButton();
	     		}   
	     	});
	         this.addMouseMotionListener(new MouseMotionAdapter() {
	     		@Override
	     		public void mouseDragged(MouseEvent e) {
	     			if (BUTTON != 3)
	     				{
	     				}
	     		}
	     });
	       }
	      @Override
	       public void paintComponent (Graphics g)
	       {
	     	  if (this.splash!=null)
	     	  {
	    	  // The image is rebuilt from MAP on every paint rather than cached, so it always
	    	  // reflects the current cell values.
	    	  this.createPicture ();
	    	  ((Graphics2D) g).scale(zoom,zoom);
	          g.drawImage(this.splash,0,0,null);
	     	  }
	       }
	      public void createPicture ()
	       {
	    	  time++;
	    	  
	    	  Graphics2D g2 = (Graphics2D) splash.getGraphics();
	          g2.setColor(new Color(0.0f,0.0f,0.0f,0.6f));
	          g2.fillRect(0,0,width,height);
	          WritableRaster wr = splash.getRaster();
	          int m[] = new int[4];
	          
	          for (int y = 0;y<height;y++)
	          for (int x = 0;x<width;x++)
	          {
	        	  Color c;
	        	  int id;
	        		  // With pressure_magnifier 4, a value of 50 gives 200, and a value of 70
	        		  // gives 280, which the next line clamps to 255.
	        		  id = niveau(MAP[x][y]);
	        	  if (id>255) id = 255; 
	        	  // Negative levels are drawn as 255 (white), the same as levels that overflow,
	        	  // not as black.
	        	  if (id<0) id = 255;                         
	        	  try
	        	  {
	        		  c = new Color(id,id,id);
	        	  }
	        	  catch (IllegalArgumentException e)
	        	  {
	        		  System.err.println(""+id+" "+e);
	        		  e.printStackTrace();
	        		  c = null;
	        	  }

	        	   m[0]=c.getRed();//R
	    	         m[1]=c.getGreen();//G
	    	         m[2]=c.getBlue();//B
	    	         m[3]=c.getAlpha();//A
	    	         
	    	         // setPixel writes all four ARGB bands with alpha 255, so every grid pixel
	    	         // comes out fully opaque.
	    	         wr.setPixel(x,y,m);;
	          }
	          // The name label is drawn after the pixel loop so that it sits on top of the grid.
	          g2.setColor(new Color (0.8f,0.8f,0.8f,0.4f));
	          g2.setFont(this.font);
	            g2.drawString(this.getName(),10,10);
	            g2.dispose();
	       }
	      /**
	       * Gray level of one cell value before clamping.
	       */
	      protected int niveau(int valeur)
	      {
	    	  return valeur * pressure_magnifier;
	      }
	   }
