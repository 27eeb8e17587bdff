/*
 * Holds the protocol-level enums and maps a parser or printer type to the object that builds its
 * settings or commands.
 */
package escpos;

public abstract class PrinterProtocols {

    public enum PrinterType {
        None,
        StarPRNT,
        StarPRNTL,
        StarLine,
        StarGraphic,
        EscPos,
        EscPosMobile,
        StarDotImpact
    }

    public enum Emulation {
        None,
        Star,
        SK
    }

    public enum PrinterModel {
        None,
        MCS10,
        FVP10
    }

    public enum LanguageType {
        None,
        Standard,
        Japanese,
        SimplifiedChinese,
        TraditionalChinese
    }

    public enum PaperType {
        None,
        POP1,
        DS9208
    }

    public enum ParserType {
        None,
        SCD222
    }

    public static PrinterSettings createSettings(ParserType type) {
        switch(type) {
            // default sits on the None case, so SCD222 and any other value also get a
            // PrintJobBuilder; a null type throws NullPointerException at the switch.
            default:
            case None:
                return new PrintJobBuilder();
        }
    }

    public static PrinterCommands createCommands(PrinterType type) {
        switch(type) {
            // default falls into the StarPRNT case, so None also yields EscPosPrinter3, the class
            // shared by StarPRNT and StarPRNTL. StarLine gets EscPosPrinter and EscPos gets
            // EscPrinter, so type and class names do not line up one-to-one.
            default:
            case StarPRNT:
                return new EscPosPrinter3();
            case StarPRNTL:
                return new EscPosPrinter3();
            case StarDotImpact:
                return  new StarDotImpactPrinter();
            case EscPos:
                return new EscPrinter();
            case EscPosMobile:
                return new EscPosPrinter2();
            case StarGraphic:
                return new StarGraphicPrinter();
            case StarLine:
                return new EscPosPrinter();
        }
    }

    public static String getVersion() {
        return "StarIO_Extension version 1.15.1";
    }
}
