/*
 * A read view of a named inventory quantity with its unit; the name can be changed.
 */
package fi.synemex.solmioqs.models.si;

public interface IEndInventing {

    String getName();
    String getUnit();
    float getValue();
    void setName(String value);
}
