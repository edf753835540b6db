/*
 * A contact screen with fixed actions: an email chooser, a direct call, and navigation to the
 * card, gallery or home screens. Each navigation finishes this activity so that it does not remain
 * in the back stack.
 */
package obverio.tud;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import prophiceaplicaciones.tudalmeria.R;

public class Contacto extends Activity {
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contacto);
	}
	
	public void email(View v){
		Intent i = new Intent(Intent.ACTION_SEND);
	    i.putExtra(Intent.EXTRA_EMAIL, new String[]{"info@contacto.example"}); 
	    i.setType("message/rfc822");
	    this.startActivity(Intent.createChooser(i, "Email para info@contacto.example"));
	}
	
	public void telefono(View v){
		// ACTION_CALL dials immediately without showing the dialer and requires the CALL_PHONE
		// permission.
		startActivity(new Intent(Intent.ACTION_CALL,Uri.parse("tel:600000000")));
	}
	
	public void tarjeta(View v){
		Intent i=new Intent(this,Tarjeta.class);
		startActivity(i);
		finish();
	}
	
	public void galeria(View v){
		Intent	i=new Intent(this,Fotos.class);
		startActivity(i);
		finish();
	}
	
	public void inicio(View v){
		Intent	i=new Intent(this,Principal.class);
		startActivity(i);
		finish();
	}
	

	
	
	
	
}
