/*
 * Serial port settings. The defaults are port name "COM 1", 115200 baud, 8 data bits, no parity, 1
 * stop bit and no flow control. Each setting is an enum whose getValue gives the integer handed to
 * the SerialPort and whose toString gives a display label. The constructors replace only the baud
 * rate, or the baud rate and flow control; the other public fields change only by direct
 * assignment.
 */
package app.serial;

public class SerialConfig {
    /**
     * Supported line speeds. The value is the rate in bits per second, and toString prints it as a
     * bare number, so BAUD_RATE_9600 gives "9600".
     */
    public enum BaudRate {
        BAUD_RATE_9600      (9600),
        BAUD_RATE_19200     (19200),
        BAUD_RATE_38400     (38400),
        BAUD_RATE_57600     (57600),
        BAUD_RATE_115200    (115200);

        private int value;
        BaudRate(int value) {
            this.value = value;
        }
        public int getValue() {
            return value;
        }
        public String toString() {
            return String.valueOf(getValue());
        }
    }

    /**
     * The value is the bit count itself, and toString prints it as "7" or "8".
     */
    public enum DataBits {
        DATA_BITS_7 (7),
        DATA_BITS_8 (8);

        private int value;

        private DataBits(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public String toString() {
            return String.valueOf(getValue());
        }
    }

    public enum Parity {
        /**
         * Parity codes start at 1, so for each constant getValue is ordinal() plus one; toString
         * gives "None", "Odd" or "Even".
         */
        PARITY_NONE(1),
        PARITY_ODD(2),
        PARITY_EVEN(3);

        private int value;

        private Parity(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public String toString() {
            if (this == PARITY_NONE) {
                return "None";
            } else if (this == PARITY_ODD) {
                return "Odd";
            } else if (this == PARITY_EVEN) {
                return "Even";
            }

            return null;
        }
    }

    /**
     * The value is the number of stop bits, printed as "1" or "2".
     */
    public enum StopBits {
        STOP_BITS_1 (1),
        STOP_BITS_2 (2);

        private int value;

        private StopBits(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public String toString() {
            return String.valueOf(getValue());
        }
    }

    public enum FlowControl {
        /**
         * Codes start at 1 as in Parity, and toString gives "None" or "RTS/CTS".
         */
        FLOW_CONTROL_NONE   (1),
        FLOW_CONTROL_RTS_CTS(2);

        private int value;

        private FlowControl(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public String toString() {
            if (this == FLOW_CONTROL_NONE) {
                return "None";
            } else if (this == FLOW_CONTROL_RTS_CTS) {
                return "RTS/CTS";
            }

            return null;
        }
    }

    /**
     * Neither constructor sets the port name, so only direct assignment changes it.
     */
    public String portName   = "COM 1";
    public BaudRate baudRate = BaudRate.BAUD_RATE_115200;
    public DataBits dataBits = DataBits.DATA_BITS_8;
    public Parity parity = Parity.PARITY_NONE;
    public StopBits stopBits = StopBits.STOP_BITS_1;
    public FlowControl flowControl = FlowControl.FLOW_CONTROL_NONE;

    public SerialConfig(BaudRate baudRate) {
        this.baudRate = baudRate;
    }

    public SerialConfig(BaudRate baudRate, FlowControl flowControl) {
        this.baudRate = baudRate;
        this.flowControl = flowControl;
    }
}
