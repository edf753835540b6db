package obverio.tud;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import java.util.function.Predicate;

import org.junit.Test;

import prophiceaplicaciones.tudalmeria.R;

/** Tarjeta, Fotos and Contacto. */
public class PantallasTest extends ConServidor {

	@Test
	public void tarjetaMuestraLaTarjeta() throws Exception {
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
			assertEquals(30 + 10 * n, imagen(vistas[n]).getWidth());
		}
		for (int n = 3; n < 10; n++) {
			assertNull(imagen(vistas[n]));
		}
		navega(Fotos.class, null, cargada, R.id.tarjeta, R.id.contacto, R.id.inicio);
	}

	@Test
	public void contactoEscribeYLlama() throws Exception {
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
}
