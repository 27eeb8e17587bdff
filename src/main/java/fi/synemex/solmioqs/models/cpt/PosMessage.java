/*
 * Plain holder of message text with timestamp, protocol version and pt_ fields that VersionInfo
 * also has.
 */
package fi.synemex.solmioqs.models.cpt;

public class PosMessage
{
    public String message;
    public String timestamp;
    public int protocol_version;
    public String pt_hardware_id;
    public int pt_logical_id;
    public String pt_version;
    public String pt_revision;
}
