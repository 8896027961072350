/*
 * Holds one mutable float temperature value, starting at zero.
 */
package ZalvaVan;

public class Temperature {

	float value = 0.0f;
}
