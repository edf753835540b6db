/*
 * Opens the Empresas grid for each sample class and waits until both logo cells hold a bitmap. It
 * then checks the header text, the adapter rows and the intent that a tapped cell starts. It ends
 * by checking the home navigation button.
 */
package obverio.tud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import java.util.function.Predicate;

import org.junit.Test;

import prophiceaplicaciones.tudalmeria.R;

public class EmpresasTest extends ConServidor {

	/**
	 * The wait also checks that gridview exists and has two children, since the cells and their
	 * logos arrive asynchronously.
	 */
	static final Predicate<Empresas> LOGOS = e -> e.gridview != null && e.gridview.getChildCount() == 2
			&& imagen(e.gridview.getChildAt(0)) != null && imagen(e.gridview.getChildAt(1)) != null;

	@Test
	public void muestraLosLogosYAbreLaEmpresaPulsada() throws Exception {
		String[][] clases = {{"E_Almeria", "Servicios"}, {"E_MadridSur", "Tiendas"}, {"Tiendas_Online", "Tiendas internet"}};
		for (String[] c : clases) {
			Intent i = new Intent().putExtra("clase", c[0]);
			Empresas e = abre(Empresas.class, i, LOGOS);
			assertEquals(c[1], e.txt.getText().toString());
			// Sample rows: posicion 2, then 1
			assertEquals(2, e.adapter.getCount());
			for (int n = 0; n < 2; n++) {
				// For E_Almeria, n = 0 must end in "_E_Almeria2.png" and n = 1 in
				// "_E_Almeria1.png".
				assertTrue(((PhoneList) e.adapter.getItem(n)).getLogo().endsWith("_" + c[0] + (2 - n) + ".png"));
			}
			View celda = e.gridview.getChildAt(1);
			celda.performClick();
			Intent ampliacion = shadowOf(e).getNextStartedActivity();
			assertEquals(Ampliacion_Empresa.class.getName(), ampliacion.getComponent().getClassName());
			assertEquals(c[0], ampliacion.getStringExtra("clase"));
			// Cell 1 must send position 1, the index that Ampliacion_Empresa reads from the same
			// ordered query.
			assertEquals(1, ampliacion.getIntExtra("position", -1));
		}
		navega(Empresas.class, new Intent().putExtra("clase", "E_Almeria"), LOGOS, R.id.inicio);
	}
}
