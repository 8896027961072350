package Affichage;

/**
 * The regions map: each region id gets a gray level of its own, away from black, while 0 (no
 * region) stays black.
 */
public class J2DArray_Recognition_Map extends J2DArray_Temperature_Map
{
	private static final long serialVersionUID = 1L;

	public J2DArray_Recognition_Map(String named, int[][] particules, int width, int height)
	{
		super(named, particules, width, height);
	}

	@Override
	protected int niveau(int valeur)
	{
		if (valeur == 0)
			return 0;
		return 80 + (valeur * 47) % 176;
	}
}
