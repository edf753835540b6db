/*
 * Checks that the launcher intent resolves to Principal and that each category button, found by
 * its tag, opens Empresas with that tag as "clase". It also checks that the remaining buttons
 * navigate.
 */
package obverio.tud;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import prophiceaplicaciones.tudalmeria.R;

public class PrincipalTest extends ConServidor {

	@Test
	public void elLanzadorAbreCadaPantalla() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent lanzador = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(Principal.class.getName(), lanzador.getComponent().getClassName());

		for (String clase : new String[] {"E_Almeria", "E_MadridSur", "Tiendas_Online"}) {
			Principal p = abre(Principal.class, lanzador, a -> true);
			// The lookup goes by tag, so the layout tags must equal these Parse class names
			// exactly.
			p.getWindow().getDecorView().findViewWithTag(clase).performClick();
			Intent i = shadowOf(p).getNextStartedActivity();
			assertEquals(Empresas.class.getName(), i.getComponent().getClassName());
			assertEquals(clase, i.getStringExtra("clase"));
		}
		// navega opens a fresh Principal for each id, since every click finishes the activity.
		navega(Principal.class, lanzador, a -> true, R.id.tarjeta, R.id.galeria, R.id.contacto);
	}
}
