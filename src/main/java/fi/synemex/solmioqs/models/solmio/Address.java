/*
 * Plain mutable holder of address fields, with no logic.
 */
package fi.synemex.solmioqs.models.solmio;

public class Address {
    public String street_address;
    public int id;
    public String zip_code;
    public String city;
    public String country;
}
