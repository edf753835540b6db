/*
 * Shows the details of one business. onCreate reads a Parse class name and a row index from the
 * launching intent, tints the header for some classes, and starts RemoteDataTask. The task fetches
 * every row of that class, ordered by "posicion" descending, on a worker thread. Back on the UI
 * thread it fills the text views from the row at the given index and stores the link fields. The
 * click handlers bound from the layout read those stored fields or the view texts to open a map,
 * store link, dialer, browser or mail chooser, so they only do something useful once the task has
 * finished.
 */
package obverio.tud;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.parse.GetDataCallback;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.List;

import prophiceaplicaciones.tudalmeria.R;

public class Ampliacion_Empresa extends Activity {

	
	/**
	 * clase names the Parse class that is queried; coordenadas holds the raw "coordenadas" value
	 * that mapa appends to a maps query, and stays null until the data loads.
	 */
	String clase,coordenadas;
	ProgressDialog mProgressDialog;
	List<ParseObject> ob;
	Typeface tipografia;
	TextView titulo,telefono,movil;
	TextView descuento;
	TextView direccion;
	TextView web;
	TextView correo;
	TextView facebook,twitter;
	TextView mapa;
	Bitmap bmp;
	ImageView imagen;
	/**
	 * app, enlaceWeb, enlaceFacebook and enlaceTwitter stay null until onPostExecute copies them
	 * from the record, so their click handlers do nothing before the data arrives.
	 */
	String app=null;
	String enlaceWeb=null;
	String enlaceFacebook=null;
	String enlaceTwitter=null;
	/**
	 * An index into the fetched list, not a value of the "posicion" column; it has to be below the
	 * number of rows the query returns.
	 */
	int posicion;
	
	
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ampliacion_empresa);
		coordenadas=null;
		titulo=(TextView)findViewById(R.id.textView1);
		tipografia=Typeface.createFromAsset(getAssets(), "tipografia.ttf");
		titulo.setTypeface(tipografia);
		imagen=(ImageView)findViewById(R.id.imageView1);
		mapa=(TextView)findViewById(R.id.TextView13);
		descuento=(TextView)findViewById(R.id.TextView14);
		telefono=(TextView)findViewById(R.id.TextView11);
		movil=(TextView)findViewById(R.id.TextView09);
		direccion=(TextView)findViewById(R.id.TextView07);
		web=(TextView)findViewById(R.id.TextView05);
		correo=(TextView)findViewById(R.id.TextView03);
		facebook=(TextView)findViewById(R.id.TextView01);
		twitter=(TextView)findViewById(R.id.textView4);
		
		
		final Intent i=getIntent();
		clase=i.getStringExtra("clase");
		// Because the list is sorted descending, index 0 selects the row with the highest
		// "posicion" value.
		posicion= i.getExtras().getInt("position");
		// A switch on a String throws NullPointerException when the "clase" extra is missing. Only
		// two classes get a custom accent colour; E_Almeria and unknown classes keep the layout
		// defaults.
		switch (clase) {
		case "Tiendas_Online":
		
			mapa.setBackgroundColor(Color.parseColor("#D7DF01"));
			titulo.setTextColor(Color.parseColor("#D7DF01"));
			break;
            
		case "E_Almeria":
	
		
			break;
		case "E_MadridSur":
			
		
			mapa.setBackgroundColor(Color.parseColor("#DF0101"));
			titulo.setTextColor(Color.parseColor("#DF0101"));
			
			break;
		default:
			break;
		}
		
		// The views are bound before this call because onPostExecute writes into them.
		new RemoteDataTask().execute();

	}
	
	/**
	 * The stored text is put after "q=loc:" unchanged, so a value such as "a,b" becomes
	 * ...maps?q=loc:a,b.
	 */
	public void mapa(View v){
		if(coordenadas!=null){
			Intent i = new Intent(Intent.ACTION_VIEW,Uri.parse("http://maps.google.com/maps?q=loc:"+coordenadas));  
			this.startActivity(i); 
		}
	}
	
	/**
	 * Opens whatever URI the "app" column held, with no check of its scheme.
	 */
	public void app(View v){
		if(app!=null){
			final Intent apps_market = new Intent(Intent.ACTION_VIEW, Uri.parse(app)); 
			startActivity( apps_market );
		}
	}
	
	/**
	 * Dials whatever text the view currently shows. ACTION_CALL places the call directly and needs
	 * the CALL_PHONE permission.
	 */
	public void telefono(View v){
		if(telefono.getText()!=null){
			startActivity(new Intent(Intent.ACTION_CALL,Uri.parse("tel:"+ telefono.getText())));
		}
	}
	
	public void movil(View v){
		if(movil.getText()!=null){
			startActivity(new Intent(Intent.ACTION_CALL,Uri.parse("tel:"+ movil.getText())));
		}
	}
	
	public void web(View v){
		if(enlaceWeb!=null){
		Intent i = new Intent(Intent.ACTION_VIEW,Uri.parse(enlaceWeb));
	    startActivity(i);
		}
	}
	
	/**
	 * The type "message/rfc822" narrows the chooser to mail apps. Appending "" turns the
	 * CharSequence into the String that EXTRA_EMAIL expects.
	 */
	public void correo(View v){
		if(correo.getText()!=null){
			Intent i = new Intent(Intent.ACTION_SEND);
		    i.putExtra(Intent.EXTRA_EMAIL, new String[]{correo.getText()+""}); 
		    i.setType("message/rfc822");
		    this.startActivity(Intent.createChooser(i, "Email para "+correo.getText()));
		}
	}
	
	public void facebook(View v){
		if(enlaceFacebook!=null){
			Intent i = new Intent(Intent.ACTION_VIEW,Uri.parse(enlaceFacebook));
		    startActivity(i);
		}
	}
	
	public void twitter(View v){
		if(enlaceTwitter!=null){
			Intent i = new Intent(Intent.ACTION_VIEW,Uri.parse(enlaceTwitter));
		    startActivity(i);
		}
	}
	
	/**
	 * AsyncTask runs onPreExecute and onPostExecute on the UI thread and doInBackground on a
	 * worker thread, so the network query never blocks the UI.
	 */
	private class RemoteDataTask extends AsyncTask<Void, Void, Void> {
		
		
	    @Override
	    protected void onPreExecute() {
	      super.onPreExecute();
	      // Create a progressdialog
	      mProgressDialog = new ProgressDialog(Ampliacion_Empresa.this);
	      // Set progressdialog title
	      mProgressDialog.setTitle("TUD");
	      // Set progressdialog message
	      mProgressDialog.setMessage("Cargando empresa...");
	      mProgressDialog.setIndeterminate(false);
	      // Show progressdialog
	      mProgressDialog.show();
	    }

	    @Override
	    protected Void doInBackground(Void... params) {
	      // Query the Parse class given by "clase"
	      ParseQuery<ParseObject> query = new ParseQuery<ParseObject>(clase);
	      // Order by the "posicion" column, descending
	      query.orderByDescending("posicion");
	      try {
	        // If a ParseException occurs, ob keeps its previous value, which is null on the first
	        // run; onPostExecute checks for that.
	        ob = query.find();
	        
	      } catch (ParseException e) {
	        Log.e("Error", e.getMessage());
	        e.printStackTrace();
	      }
	      return null;
	    }

	    @Override
	    protected void onPostExecute(Void result) {
	       // When the fetch failed, the views stay empty and only the dialog is closed.
	       if (ob == null) {
				mProgressDialog.dismiss();
				return;
	       }
	       titulo.setText(ob.get(posicion).getString("nombre"));
	       if (ob.get(posicion).getParseFile("logo") != null) {
				ParseFile fileObject = ob.get(posicion).getParseFile("logo");
				// The logo is downloaded separately and asynchronously, so it can arrive after the
				// dialog has been dismissed. On a download error the image view is left unchanged.
				fileObject.getDataInBackground(new GetDataCallback() {

					public void done(byte[] data, ParseException e) {
						if (e == null) {
							bmp = BitmapFactory.decodeByteArray(data, 0, data.length);
							imagen.setImageBitmap(bmp);
						}
							
						}
				});
			}
	       descuento.setText(ob.get(posicion).getString("descuento"));
	       telefono.setText(ob.get(posicion).getString("telefono"));
	       movil.setText(ob.get(posicion).getString("movil"));
	       direccion.setText(ob.get(posicion).getString("direccion"));
	       web.setText(ob.get(posicion).getString("web"));
	       correo.setText(ob.get(posicion).getString("correo"));
	       facebook.setText(ob.get(posicion).getString("facebook"));
	       twitter.setText(ob.get(posicion).getString("twitter"));
	       // These fields are what the click handlers read. "web", "facebook" and "twitter" are
	       // both displayed and kept as link targets.
	       coordenadas=ob.get(posicion).getString("coordenadas");
	       app=ob.get(posicion).getString("app");
	       enlaceWeb=ob.get(posicion).getString("web");
	       enlaceFacebook=ob.get(posicion).getString("facebook");
	       enlaceTwitter=ob.get(posicion).getString("twitter");
	       // The dialog is dismissed last so that it covers the whole time the views are being
	       // filled.
	       mProgressDialog.dismiss();
	    }
	}

}
