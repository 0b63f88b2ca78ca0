/*
 * On every player join, the joining player's IP is first matched against the Whitelist, Accepted
 * and Denied arrays parsed from Data.json in the plugin data folder. If none of them holds it, the
 * IP is sent to the configured lookup URL and the numeric reply sorts it into Accepted or Denied.
 * checkJson signals "already listed" by throwing, which is what keeps onPlayerJoinEvent from
 * calling checkVpn, so the two calls must stay in that order. The parsed file is kept in the
 * jsonObject field, while new results are written through plugin.getArray and plugin.save.
 */
package JalriVo.VpnChecker;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.util.Iterator;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.util.EntityUtils;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

public class Checker implements Listener {
	Main plugin;
	JSONParser parser = new JSONParser();
	JSONObject jsonObject;
	public Checker(Main instance) {
	      plugin = instance;
	  }
	  @SuppressWarnings("unchecked")
	@EventHandler
	  public void onPlayerJoinEvent(PlayerJoinEvent event){
		  String email = plugin.getCustomConfig().getString("email");
	      String ip = event.getPlayer().getAddress().getAddress().toString();
	      ip = ip.substring(1);
	      System.out.println(ip);
	      // The configured url gets "?&ip=", the IP, "&contact=" and the email appended exactly as
	      // they are, plus a fixed flags=f.
	      String url = plugin.getCustomConfig().getString("url") + "?&ip=" + ip + "&contact=" + email + "&flags=f";
	      System.out.println(url);
	      
		try {
			checkJson(ip, event);
			checkVpn(url, ip, event);
			
		} catch (FileNotFoundException e) {
			// A missing Data.json lands here, so checkVpn is not reached for that join.
			e.printStackTrace();
		} catch (Exception e) {
			// thrown by checkJson when the ip is already listed, so no lookup is needed
		}
	      
	  }
	public void checkJson(String ip, PlayerJoinEvent event) throws Exception {
		try (FileReader reader = new FileReader(plugin.getDataFolder() + File.separator + "Data.json")) {
			jsonObject = (JSONObject) parser.parse(reader);
		}
		
		// A missing key leaves null here, and the resulting exception falls into the caller's
		// generic catch, so no lookup happens.
		JSONArray Accepted = (JSONArray) jsonObject.get("Accepted");
		JSONArray Denied = (JSONArray) jsonObject.get("Denied");
		JSONArray Whitelist = (JSONArray) jsonObject.get("Whitelist");
		
		Iterator whitelistIterator = Whitelist.iterator();
		while (whitelistIterator.hasNext()) {
		    Object listedIp = whitelistIterator.next();
		    // Entries must be strings equal to the stripped IP. Because the whitelist is scanned
		    // first, an IP that is both whitelisted and denied is let in.
		    if (listedIp.equals(ip)) {
		        System.out.println(ip + " is WhiteListed already!");
		        throw new Exception();
		    }
		}
		Iterator acceptedIterator = Accepted.iterator();
		while (acceptedIterator.hasNext()) {
		    Object listedIp = acceptedIterator.next();
		    if (listedIp.equals(ip)) {
		        System.out.println(ip + " is accepted already!");
		        throw new Exception();
		    }
		}
		Iterator deniedIterator = Denied.iterator();
		while (deniedIterator.hasNext()) {
		    Object listedIp = deniedIterator.next();
		    if (listedIp.equals(ip)) {
		        System.out.println(ip + " is denied already!");
		        // The kick comes before the throw, so a denied player is removed even though the
		        // caller swallows the exception.
		        event.getPlayer().kickPlayer("§cVpns are Not Allowed!");
		        throw new Exception();
		    }
		}

	}
	@SuppressWarnings("unchecked")
	public void checkVpn(String url, String ip, PlayerJoinEvent event) {
	    try {
	        JSONObject json = new JSONObject();
	        // The POST body is a fixed one-entry object, and the IP and contact travel only in the
	        // URL query.
	        json.put("someKey", "someValue");

	        CloseableHttpClient httpClient = HttpClientBuilder.create().build();
	        HttpPost request = new HttpPost(url);
	        StringEntity params = new StringEntity(json.toString());
	        request.addHeader("content-type", "application/json");
	        request.setEntity(params);
	        httpClient.execute(request);

	        HttpResponse response = httpClient.execute(request);
	        HttpEntity entity = response.getEntity();
	        String responseString = EntityUtils.toString(entity, "UTF-8");
	        httpClient.close();
	        System.out.println("response value: " + responseString);
	        System.out.println(url);
	        // The reply body must be a bare number. Text such as an error page throws
	        // NumberFormatException, which is printed below; no list changes and the player stays
	        // connected.
	        double responseDouble = Double.parseDouble(responseString);
	        // A reply of 1.0 is denied and kicked, 0.4 is accepted, and -1 or 2 are denied with
	        // the raw reply shown as the error code.
	        if (responseDouble == 1) {
	        	plugin.getArray("Denied").add(ip);
	        	plugin.save();
	        	event.getPlayer().kickPlayer("§cVpns are Not Allowed!");
	        }else if(responseDouble < 1 && responseDouble >= 0) {
	        	plugin.getArray("Accepted").add(ip);
	        	plugin.save();
	        }else {
	        	plugin.getArray("Denied").add(ip);
	        	plugin.save();
	        	event.getPlayer().kickPlayer("§cYour ip could not be validated - Error Code: §4" + responseString + "\n §r§cPlease Contact §4§lAdministration");
	        }

	    } catch (Exception ex) {
	    	System.out.println(ex);
	    }

	}
}
