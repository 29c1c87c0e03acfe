package cn.ixletro.dig.logic.pay;

import android.text.TextUtils;

/**
 * Alipay's answer "resultStatus={...};memo={...};result={...}" taken apart; without a
 * resultStatus part the status reads as null.
 */
public class PayResult {
    private String resultStatus;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String part : rawResult.split(";")) {
            if (part.startsWith("resultStatus={") && part.endsWith("}")) {
                resultStatus = part.substring("resultStatus={".length(), part.length() - 1);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
