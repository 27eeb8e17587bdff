/*
 * Turns the error body of a failed Retrofit response into a CyrazoMobilePayErrorResponse, using
 * the response body converter registered on CyrazoMobilePayServiceGenerator's Retrofit. The parser
 * is reached only through the static Companion singleton. Callers always get an object back: a
 * missing body or a conversion failure yields a placeholder instead of null.
 */
package app.receipt;

import fi.synemex.solmioqs.models.cyrazo_mobilepay.api.responses.CyrazoMobilePayErrorResponse;

import java.lang.annotation.Annotation;

import app.cyrazo.CyrazoMobilePayServiceGenerator;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import logging.Logger;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Response;

/**
 * Reads an error response body into CyrazoMobilePayErrorResponse.
 */
public abstract class ErrorParser {
    public static final Companion Companion;

    static {
        Companion = new Companion (null);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        public final CyrazoMobilePayErrorResponse parseCyrazoError(Response response) {
            Intrinsics.checkNotNullParameter(response, "response");

            Converter<ResponseBody, CyrazoMobilePayErrorResponse> converter = CyrazoMobilePayServiceGenerator
                    .Companion
                    .retrofit()
                    .responseBodyConverter(CyrazoMobilePayErrorResponse.class, new Annotation[0]);

            Intrinsics.checkNotNullExpressionValue(converter, "CyrazoMobilePayServiceGen\u2026a, arrayOf<Annotation>())");

            CyrazoMobilePayErrorResponse cyrazoMobilePayErrorResponse = null;
            try {
                ResponseBody responseBody = response.errorBody ();
                if (responseBody != null) {
                    cyrazoMobilePayErrorResponse = (CyrazoMobilePayErrorResponse)converter.convert (responseBody);
                }
            } catch (Exception e) {
                // Conversion exceptions are logged and swallowed, so the placeholder below is
                // returned instead.
                Logger.error("ErrorUtils: parseCyrazoMobilePayErrorResponse: Exception occurred: " + e);
            }

            if (cyrazoMobilePayErrorResponse == null) {
                // The placeholder, built from empty strings and -1, lets callers test a field
                // rather than handle null.
                cyrazoMobilePayErrorResponse = new CyrazoMobilePayErrorResponse ("", "", "", -1, "");
            }

            return cyrazoMobilePayErrorResponse;
        }
    }
}
