package obverio.tud;

import android.app.Application;

import com.parse.Parse;

import prophiceaplicaciones.tudalmeria.R;

/**
 * Initializes Parse once per process, with the server named in res/values/strings.xml.
 */
public class Aplicacion extends Application {
	
	public void onCreate() {
		super.onCreate();
		Parse.initialize(new Parse.Configuration.Builder(this)
				.applicationId(getString(R.string.parse_app_id))
				.clientKey(getString(R.string.parse_client_key))
				.server(getString(R.string.parse_server))
				.build());
	}
	
}
