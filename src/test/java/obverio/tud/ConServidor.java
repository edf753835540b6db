package obverio.tud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import prophiceaplicaciones.tudalmeria.R;

/**
 * Tests against the Parse Server that server/start.sh runs with its sample data.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ConServidor {

	static final Map<Integer, Class<?>> DESTINOS = Map.of(R.id.tarjeta, Tarjeta.class,
			R.id.galeria, Fotos.class, R.id.contacto, Contacto.class, R.id.inicio, Principal.class);

	/** Robolectric runs Aplicacion.onCreate for every test, and Parse may be initialized once. */
	@After
	public void reiniciaParse() throws Exception {
		java.lang.reflect.Method reset = Class.forName("com.parse.ParsePlugins").getDeclaredMethod("reset");
		reset.setAccessible(true);
		reset.invoke(null);
	}

	/** The screens load on real background threads: idles the main looper until the condition holds. */
	static void esperar(BooleanSupplier hecho) throws InterruptedException {
		for (int i = 0; i < 200 && !hecho.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(hecho.getAsBoolean());
	}

	/** The bitmap that an ImageView shows, or null. */
	static Bitmap imagen(View v) {
		Drawable d = ((ImageView) v).getDrawable();
		return d == null ? null : ((BitmapDrawable) d).getBitmap();
	}

	/** Starts the screen and waits until it shows what it loads. */
	static <T extends Activity> T abre(Class<T> pantalla, Intent i, Predicate<T> cargada) throws InterruptedException {
		T a = Robolectric.buildActivity(pantalla, i).setup().get();
		esperar(() -> cargada.test(a));
		return a;
	}

	/** Each navigation view starts its screen and finishes the current one. */
	static <T extends Activity> void navega(Class<T> pantalla, Intent i, Predicate<T> cargada, int... ids) throws InterruptedException {
		for (int id : ids) {
			T a = abre(pantalla, i, cargada);
			a.findViewById(id).performClick();
			Intent siguiente = shadowOf(a).getNextStartedActivity();
			assertEquals(DESTINOS.get(id).getName(), siguiente.getComponent().getClassName());
			assertTrue(a.isFinishing());
		}
	}
}
