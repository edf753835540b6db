/*
 * A card screen. RemoteDataTask fetches the rows of the "Tarjeta" Parse class ordered by creation
 * date, then on the UI thread downloads the "tarjeta" file of the oldest row and decodes it into
 * the single image view. The buttons navigate to the gallery, contact or home screens and finish
 * this activity.
 */
package obverio.tud;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.parse.GetDataCallback;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.List;

import prophiceaplicaciones.tudalmeria.R;

public class Tarjeta extends Activity {
	
	Bitmap bmp;
	ProgressDialog mProgressDialog;
	List<ParseObject> ob;
	ImageView tarjeta;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tarjeta);
		tarjeta=(ImageView)findViewById(R.id.imageView2);
		// The view is bound before the load starts because the download callback writes into it.
		new RemoteDataTask().execute();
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
	
	public void inicio(View v){
		Intent i=new Intent(this,Principal.class);
		startActivity(i);
		finish();
	}
	
	private class RemoteDataTask extends AsyncTask<Void, Void, Void> {

	    @Override
	    protected void onPreExecute() {
	      super.onPreExecute();
	      // Create a progressdialog
	      mProgressDialog = new ProgressDialog(Tarjeta.this);
	      // Set progressdialog title
	      mProgressDialog.setTitle("TUD");
	      // Set progressdialog message
	      mProgressDialog.setMessage("Cargando tarjeta...");
	      mProgressDialog.setIndeterminate(false);
	      // Show progressdialog
	      mProgressDialog.show();
	    }

	    @Override
	    protected Void doInBackground(Void... params) {
	      ParseQuery<ParseObject> query = new ParseQuery<ParseObject>("Tarjeta");
	      // Order by creation date, ascending
	      query.orderByAscending("createdAt");

	      try {
	        ob = query.find();
	      } catch (ParseException e) {
	        Log.e("Error", e.getMessage());
	        e.printStackTrace();
	      }
	      return null;
	    }

	    @Override
	    protected void onPostExecute(Void result) {
	    	// The guard covers a failed query (null), an empty class and a missing file. In each
	    	// of these cases the view keeps its layout content and only the dialog closes. Only
	    	// the first row, the oldest, is used.
	    	if (ob != null && !ob.isEmpty() && ob.get(0).getParseFile("tarjeta") != null) {
				ParseFile fileObject = ob.get(0).getParseFile("tarjeta");
				fileObject.getDataInBackground(new GetDataCallback() {

					public void done(byte[] data, ParseException e) {
						// On a download error nothing changes. If the bytes are not a decodable
						// image, decodeByteArray returns null and the view is cleared.
						if (e == null) {
							bmp = BitmapFactory.decodeByteArray(data, 0, data.length);
							tarjeta.setImageBitmap(bmp);
						}
							
						}
				});
			}
	      // Close the progressdialog
	      mProgressDialog.dismiss();
	    }

	
}
	
	
}
