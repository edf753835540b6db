/*
 * Home screen whose click handlers each start one screen and then call finish(), which drops this
 * activity from the back stack. Only empresas passes data on: it sends the tapped view's tag as
 * the "clase" extra that Empresas reads.
 */
package obverio.tud;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import prophiceaplicaciones.tudalmeria.R;

/**
 * Home screen. Each category button carries its Parse class in android:tag.
 */
public class Principal extends Activity {
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.principal);
	}
	
	public void empresas(View v){
		Intent i=new Intent(this,Empresas.class);
		// The cast throws ClassCastException on a non-String tag, and a view without a tag sends a
		// null "clase".
		i.putExtra("clase",(String)v.getTag());
		startActivity(i);
		finish();
	}
	
	public void tarjeta(View v){
		Intent i=new Intent(this,Tarjeta.class);
		startActivity(i);
		finish();
	}
	
	public void galeria(View v){
		Intent i=new Intent(this,Fotos.class);
		startActivity(i);
		finish();
	}
	
	public void contacto(View v){
		Intent i=new Intent(this,Contacto.class);
		startActivity(i);
		finish();
	}
	
}
