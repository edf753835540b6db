/*
 * Each test opens a screen with a wait condition and checks what it loaded or the intents its
 * views start. It then runs navega over every navigation button. The last test points Parse at a
 * closed port to check that each loading screen still closes its dialog.
 */
package obverio.tud;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import com.parse.Parse;

import java.lang.reflect.Method;
import java.util.function.Predicate;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import prophiceaplicaciones.tudalmeria.R;

/** Tarjeta, Fotos and Contacto, and the screens that load a company, card or photos when offline. */
public class PantallasTest extends ConServidor {

	@Test
	public void tarjetaMuestraLaTarjeta() throws Exception {
		// The sample card image is 64 pixels wide.
		Predicate<Tarjeta> cargada = t -> imagen(t.tarjeta) != null;
		assertEquals(64, imagen(abre(Tarjeta.class, null, cargada).tarjeta).getWidth());
		navega(Tarjeta.class, null, cargada, R.id.galeria, R.id.contacto, R.id.inicio);
	}

	@Test
	public void fotosMuestraCadaFotoPorPosicion() throws Exception {
		Predicate<Fotos> cargada = f -> imagen(f.foto1) != null && imagen(f.foto2) != null && imagen(f.foto3) != null;
		Fotos f = abre(Fotos.class, null, cargada);
		ImageView[] vistas = {f.foto1, f.foto2, f.foto3, f.foto4, f.foto5, f.foto6, f.foto7, f.foto8, f.foto9, f.foto10};
		// The sample photo of posicion p is 20 + 10 * p pixels wide
		for (int n = 0; n < 3; n++) {
			// Worked: n = 0 is posicion 1, so 20 + 10 × 1 = 30 pixels; n = 2 is posicion 3, so 50
			// pixels.
			assertEquals(30 + 10 * n, imagen(vistas[n]).getWidth());
		}
		// The sample server holds three photos, so views 3 to 9 must stay without a bitmap.
		for (int n = 3; n < 10; n++) {
			assertNull(imagen(vistas[n]));
		}
		navega(Fotos.class, null, cargada, R.id.tarjeta, R.id.contacto, R.id.inicio);
	}

	@Test
	public void contactoEscribeYLlama() throws Exception {
		// Contacto loads nothing, so its wait condition holds at once.
		Contacto c = abre(Contacto.class, null, x -> true);
		c.findViewById(R.id.email).performClick();
		Intent selector = shadowOf(c).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, selector.getAction());
		Intent correo = selector.getParcelableExtra(Intent.EXTRA_INTENT);
		assertArrayEquals(new String[] {"info@contacto.example"}, correo.getStringArrayExtra(Intent.EXTRA_EMAIL));
		c.findViewById(R.id.telefono).performClick();
		Intent llamada = shadowOf(c).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, llamada.getAction());
		assertEquals("tel:600000000", llamada.getDataString());
		navega(Contacto.class, null, x -> true, R.id.tarjeta, R.id.galeria, R.id.inicio);
	}

	@Test
	public void sinRedCadaPantallaCierraSuDialogo() throws Exception {
		// As on a device that is offline: nothing listens on port 9, and Parse retries at once
		reiniciaParse();
		// A second initialize only works because reiniciaParse just cleared the setup that
		// Aplicacion.onCreate made.
		Parse.initialize(new Parse.Configuration.Builder(RuntimeEnvironment.getApplication()).applicationId("tud")
				.server("http://127.0.0.1:9/parse/").build());
		// The method is private, hence the reflection. A 1 ms delay lets each failure surface well
		// inside esperar's limit of 200 rounds of 50 ms.
		Method retraso = Class.forName("com.parse.ParseRequest").getDeclaredMethod("setDefaultInitialRetryDelay", long.class);
		retraso.setAccessible(true);
		retraso.invoke(null, 1L);
		Intent i = new Intent().putExtra("clase", "E_Almeria").putExtra("position", 0);
		// Offline, the image stays null, yet the dialog must close or the wait fails.
		assertNull(imagen(abre(Tarjeta.class, null, t -> !t.mProgressDialog.isShowing()).tarjeta));
		assertNull(imagen(abre(Fotos.class, null, f -> !f.mProgressDialog.isShowing()).foto1));
		assertEquals("", abre(Ampliacion_Empresa.class, i, a -> !a.mProgressDialog.isShowing()).titulo.getText().toString());
		// Sets the delay back to 1000 ms so the static value does not carry into later tests in
		// the same JVM.
		retraso.invoke(null, 1000L);
	}
}
