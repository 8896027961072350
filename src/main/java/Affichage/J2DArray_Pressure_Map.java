package Affichage;

/**
 * The pressure map: drawn as the temperature map, its magnifier set by the frame's slider.
 */
public class J2DArray_Pressure_Map extends J2DArray_Temperature_Map
{
	private static final long serialVersionUID = 1L;

	public J2DArray_Pressure_Map(String named, int[][] particules, int width, int height)
	{
		super(named, particules, width, height);
	}
}
