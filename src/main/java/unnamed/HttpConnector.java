/*
 * Opens an HttpURLConnection for a URL string when constructed and supplies it to the base class
 * through getConnection.
 */
package unnamed;

import java.net.HttpURLConnection;
import java.net.URL;

public class HttpConnector extends HttpConnectionBase
{
	private HttpURLConnection connection = null;
	
    public HttpConnector(String strURL){

		try {
    	URL url = new URL(strURL);
    	connection = (HttpURLConnection)url.openConnection();
     } catch (Exception e) {
    	 e.printStackTrace();
     } 
    	
    }

	@Override
	protected HttpURLConnection getConnection()
	{
		return connection;
	}
}
