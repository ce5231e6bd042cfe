/*
 * Loads a bundled CSV of world cities and uploads each row to Firestore as a City object. run
 * reads the asset line by line, splits it on the quoted-comma separator, strips the stray quotes
 * left on the first and last tokens, and turns numeric fields into doubles through parseDouble.
 * Each city is stored under its country's iso2 code, so one document per country holds a CITY
 * subcollection keyed by the city's ASCII name.
 */
package com.jalrito;

import android.content.Context;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;
import com.jalrito.utilscommon.utils.UtilsLocal;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import timber.log.Timber;

public class CSVFile{

  public static void run(Context context){

      // Kept outside the try so the catch can log the line that failed.
      String line = null;
       /* Open the CSV file for reading data; both are closed however the run ends */
       try(InputStream is = context.getAssets().open("cities.csv");
           BufferedReader buffer = new BufferedReader(new InputStreamReader(is))){

        /** Read the file line by line **/
        while ((line = buffer.readLine()) != null) {

          //Split the line into different tokens (using the quoted comma "," as a separator).
          String[] tokens = line.split("\",\"");
          // Skip the header row
          if(tokens[5].replaceAll("\"", "").equals("iso2"))
            continue;
          //Create a new city object and fill in the fields
          City city = new City(tokens[0].replaceAll("\"", ""), tokens[1], parseDouble(tokens[2]), parseDouble(tokens[3]), tokens[4], tokens[5], tokens[6], tokens[7], parseDouble(tokens[9]), parseDouble(tokens[10].replaceAll("\"", "")));

          // Path is COUNTRY/{normalized iso2}/CITY/{normalized, lower-cased ASCII name}; merge
          // keeps fields already in a document that this City does not set. The returned Task is
          // not awaited, so the loop does not wait for the server.
          FirebaseFirestore
                  .getInstance()
                  .collection("COUNTRY")
                  .document(UtilsLocal.normalizer(tokens[5]))
                  .collection("CITY")
                  .document(UtilsLocal.normalizer(tokens[1]).toLowerCase())
                  .set(city, SetOptions.merge());

        }
      }catch (Exception e){
         // Any failure, including a short row that indexes past the tokens array or a non-numeric
         // field, lands here and stops the whole import after the rows already sent.
         Timber.e(e,line);
         throw new RuntimeException("Error in reading CSV file: "+e);
      }

  }
  /**
   * A quoted empty field ("") splits to an empty token, which becomes 0; any other non-numeric
   * text throws NumberFormatException up to run's catch.
   */
  private static double parseDouble(String value) {
    if(value.isEmpty())
      return 0d;
    return Double.parseDouble(value);
  }

  /**
   * Firestore maps each public getter to a document field, so getCity_ascii writes a field named
   * city_ascii.
   */
  public static class City {
    private String city, city_ascii, country,iso2, iso3, admin_name;
    private double lat, lng, population, id;

    public void setCity(String city) {
      this.city = city;
    }

    public void setCity_ascii(String city_ascii) {
      this.city_ascii = city_ascii;
    }


    public void setId(double id) {
      this.id = id;
    }

    public void setPopulation(double population) {
      this.population = population;
    }

    public void setAdmin_name(String admin_name) {
      this.admin_name = admin_name;
    }

    public void setIso3(String iso3) {
      this.iso3 = iso3;
    }

    public void setIso2(String iso2) {
      this.iso2 = iso2;
    }

    public void setCountry(String country) {
      this.country = country;
    }

    public void setLat(double lat) {
      this.lat = lat;
    }

    public void setLng(double lng) {
      this.lng = lng;
    }

    public String getCity() {
      return city;
    }

    public String getCity_ascii() {
      return city_ascii;
    }

    public double getId() {
      return id;
    }

    public double getPopulation() {
      return population;
    }
    public String getAdmin_name() {
      return admin_name;
    }

    public String getIso3() {
      return iso3;
    }

    public String getIso2() {
      return iso2;
    }

    public String getCountry() {
      return country;
    }

    public double getLat() {
      return lat;
    }

    public double getLng() {
      return lng;
    }

    /**
     * Argument order differs from the CSV columns: run passes tokens 0-7 here, then tokens 9 and
     * 10, leaving token 8 unread.
     */
    public City(String city, String city_ascii, double lat, double lng, String country, String iso2, String iso3,String admin_name, double population, double id) {
      this.city = city;
      this.city_ascii = city_ascii;
      this.lat = lat;
      this.lng = lng;
      this.country = country;
      this.iso2 = iso2;
      this.iso3 = iso3;
      this.admin_name= admin_name;
      this.population = population;
      this.id = id;
    }
  }
}
