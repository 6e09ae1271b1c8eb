/*
 * Builds a BaseResponse from a root JSON object by copying err, errInfo, dataLength and dataInfo.
 * The DATA field is read as an array or an object according to isArray, then parsed into the given
 * Type with Gson.
 */
package me.dranebex.lib.common.net.rx.functions;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.Gson;

import java.lang.reflect.Type;

import me.dranebex.lib.common.net.model.BaseResponse;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Describe: 将 JSONObject -> BaseResponse
 */
public class JsonToResponseFunction<Json extends JSONObject, Data> extends BaseFunction<Json, BaseResponse<Data>> {
    /**
     * Gson target type for DATA; it has to fit the JSON shape chosen by isArray.
     */
    Type type;
    // 结果是不是JSONArray
    boolean isArray;

    public JsonToResponseFunction(@NonNull Type type, boolean isArray) {
        this.type = type;
        this.isArray = isArray;
    }

    /**
     * 将 result JSONObject => BaseResponse
     * @param rootJsonObj result json object
     * @return BaseResponse
     */
    @Override
    @Nullable
    protected BaseResponse<Data> convert(Json rootJsonObj) {
        // A missing or non-numeric err yields 0 rather than an exception, so an absent field reads
        // as err 0.
        int err = rootJsonObj.optInt(BaseResponse.ERR);
        String errInfo = rootJsonObj.optString(BaseResponse.ERR_INFO);

        int dataLength = rootJsonObj.optInt(BaseResponse.DATA_LENGTH);
        String dataInfo = rootJsonObj.optString(BaseResponse.DATA_INFO);
        BaseResponse.Builder<Data> builder = new BaseResponse.Builder<>();
        // 设置err和msg
        builder.setErr(err);
        builder.setErrInfo(errInfo);
        builder.setDataLength(dataLength);
        builder.setDataInfo(dataInfo);
        if (isArray) { // JSONArray 对象
            JSONArray responseJsonArray = rootJsonObj.optJSONArray(BaseResponse.DATA);
            // When DATA is absent or not an array, optJSONArray returns null and data stays unset
            // on the builder.
            if (null != responseJsonArray) {
                Data data = new Gson().fromJson(responseJsonArray.toString(), type);
                builder.setData(data);
            }
        } else {
            // JSONObject对象
            JSONObject responseJsonObj = rootJsonObj.optJSONObject(BaseResponse.DATA);
            if (null != responseJsonObj) {
                // json -> bean
                Data data = new Gson().fromJson(responseJsonObj.toString(), type);
                builder.setData(data);
            }
        }
        return builder.build();
    }
}
