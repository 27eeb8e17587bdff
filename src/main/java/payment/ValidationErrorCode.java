/*
 * Names validation error codes, each constant keeping one V-prefixed code string that getCode
 * returns unchanged, so ReferenceNotFound yields V24; V25, V30, V34 and V36 have no constant.
 */
package payment;

public enum ValidationErrorCode {
    FieldNameInvalid("V21"),

    FieldNameNotAmongAllowedValues("V22"),

    FieldNameRequired("V23"),

    ReferenceNotFound("V24"),

    ReferenceNameNotActive("V26"),

    MerchantSettingsDoesNotAllowReferenceNameCreation("V27"),

    AmountValueDoesNotMatch("V28"),

    DuplicateTransaction("V29"),

    CannotCompleteAction("V31"),

    IncorrectCurrentState("V32"),

    FieldCannotBeModified("V33"),

    IdentifierNotUnique("V35"),

    AccountIDIdenticalWithSplit("V37"),

    SplitRulesMultipleLevels("V38"),

    SplitRulesMultipleLevels2("V29");

    private final String code;

    ValidationErrorCode(String code) {
        this.code = code;
    }

    public final String getCode() {
        return this.code;
    }
}
