/*
 * Checks the company detail screen against the sample Parse rows. Each test opens the screen for a
 * class and position, waits until loading ends, then reads its text views and clicks its actions.
 * Robolectric's shadow records the intents those clicks start, and the tests read them back one at
 * a time.
 */
package obverio.tud;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import org.junit.Test;

import prophiceaplicaciones.tudalmeria.R;

public class Ampliacion_EmpresaTest extends ConServidor {

	/**
	 * The wait needs both a hidden dialog and a logo bitmap, because a hidden dialog alone also
	 * holds after a failed load.
	 */
	static Ampliacion_Empresa abre(String clase, int position) throws Exception {
		Intent i = new Intent().putExtra("clase", clase).putExtra("position", position);
		return abre(Ampliacion_Empresa.class, i, a -> !a.mProgressDialog.isShowing() && imagen(a.imagen) != null);
	}

	@Test
	public void muestraLaFilaYSusAcciones() throws Exception {
		// position 0 is the sample row of highest posicion
		Ampliacion_Empresa a = abre("E_Almeria", 0);
		// ids and textos are parallel arrays: ids[n] must show textos[n], so a new field goes into
		// both at the same index.
		int[] ids = {R.id.textView1, R.id.TextView14, R.id.TextView11, R.id.TextView09, R.id.TextView07,
				R.id.TextView05, R.id.TextView03, R.id.TextView01, R.id.textView4};
		String[] textos = {"Empresa 2", "10% dto.", "950000002", "600000002", "Calle 2, Almería",
				"http://empresa2.example", "info@empresa2.example", "http://facebook.example/empresa2",
				"http://twitter.example/empresa2"};
		for (int n = 0; n < ids.length; n++) {
			assertEquals(textos[n], ((TextView) a.findViewById(ids[n])).getText().toString());
		}
		// Each row holds a view id, the expected action and the expected data URI.
		// getNextStartedActivity pops one intent per click, so a click that starts nothing fails
		// the loop with a NullPointerException.
		Object[][] acciones = {
				{R.id.TextView13, Intent.ACTION_VIEW, "http://maps.google.com/maps?q=loc:36.82,-2.42"},
				{R.id.TextView11, Intent.ACTION_CALL, "tel:950000002"},
				{R.id.TextView09, Intent.ACTION_CALL, "tel:600000002"},
				{R.id.TextView05, Intent.ACTION_VIEW, "http://empresa2.example"},
				{R.id.TextView01, Intent.ACTION_VIEW, "http://facebook.example/empresa2"},
				{R.id.textView4, Intent.ACTION_VIEW, "http://twitter.example/empresa2"},
				{R.id.app, Intent.ACTION_VIEW, "market://details?id=empresa2"}};
		for (Object[] accion : acciones) {
			a.findViewById((Integer) accion[0]).performClick();
			Intent i = shadowOf(a).getNextStartedActivity();
			assertEquals(accion[1], i.getAction());
			assertEquals(accion[2], i.getDataString());
		}
		// Email is checked on its own because it starts a chooser, and the chooser's EXTRA_INTENT
		// carries the MIME type and the recipient array.
		a.findViewById(R.id.TextView03).performClick();
		Intent selector = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, selector.getAction());
		Intent correo = selector.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("message/rfc822", correo.getType());
		assertArrayEquals(new String[] {"info@empresa2.example"}, correo.getStringArrayExtra(Intent.EXTRA_EMAIL));
	}

	@Test
	public void sinCoordenadasNiAppNoAbreNadaYLosColoresSiguenLaClase() throws Exception {
		// Each pair is a class name and the colour that both the title text and the map background
		// must use for that class.
		String[][] clases = {{"Tiendas_Online", "#D7DF01"}, {"E_MadridSur", "#DF0101"}};
		for (String[] c : clases) {
			// position 1: the sample row without coordenadas and app
			Ampliacion_Empresa a = abre(c[0], 1);
			a.findViewById(R.id.TextView13).performClick();
			a.findViewById(R.id.app).performClick();
			// A null proves that neither click queued an intent.
			assertNull(shadowOf(a).getNextStartedActivity());
			int color = Color.parseColor(c[1]);
			assertEquals(color, a.titulo.getCurrentTextColor());
			assertEquals(color, ((ColorDrawable) a.mapa.getBackground()).getColor());
		}
	}
}
