/*
 * Uploads form fields and image files as one multipart POST, using Apache Commons HttpClient
 * instead of NetworkConnection. execute reads a BusinessMapParams map from the Request, and every
 * key except "files" becomes a UTF-8 text part. "files" holds comma-separated sources; each is
 * fetched through SmallImageCache and attached from its local copy. A 200 reply is decoded by
 * parseResponse into a BaseResponse under "data".
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService.Operation;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.multipart.FilePart;
import org.apache.commons.httpclient.methods.multipart.MultipartRequestEntity;
import org.apache.commons.httpclient.methods.multipart.Part;
import org.apache.commons.httpclient.methods.multipart.StringPart;

public class MultipartUploadOperation implements Operation {

    /**
     * Numbers the file parts and is never reset, so names keep rising across calls on one
     * instance. A first call with two files uses 1 and 2, and the next call starts at 3.
     */
    private int count = 1;
    protected final String TAG = getClass().getSimpleName();

    @Override
    public Bundle execute(final Context context, final Request request) {

        String url = ApiConfig.getUrl(request.getRequestType());
        PostMethod httpPost = new PostMethod(com.foxykeep.datadroid.network.NetworkConnection.resolve(url));

        BusinessMapParams mapParams = (BusinessMapParams) request.getParcelable("map");
        // Keys come from a HashMap, so text parts are added in no fixed order.
        HashMap<String, String> params = mapParams.map;
        List<Part> parts = new ArrayList<>();
        String filePathList = null;
        for (String key : params.keySet()) {
            if (!key.equals("files")) {
                parts.add(new StringPart(key, params.get(key), "utf-8"));
            } else {
                filePathList = params.get(key);
            }
        }

        if (StringHelper.isNotEmpty(filePathList)) {
            // "a,b" gives two entries. Each is downloaded, then named createPartPrefix() plus the
            // counter plus the extension of the local file name.
            String[] files = filePathList.toString().split(",");
            for (int fileIndex = 0; fileIndex < files.length; fileIndex++) {
                try {
                    SmallImageCache smallImage = new SmallImageCache();
                    smallImage.download(files[fileIndex]);
                    File file = new File(smallImage.getLocalPath());
                    String fileSuffix = StringHelper.getFileExtension(file.getName());
                    String fileName = StringHelper.createPartPrefix() + (count++) + fileSuffix;
                    FilePart filePart =  new FilePart(fileName, file);
                    filePart.setContentType("multipart/form-data");
                    parts.add(filePart);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
        // MultipartRequestEntity takes an array, so the collected parts are copied over in list
        // order.
        Part[] partarr = new Part[parts.size()];
        for(int i = 0; i < partarr.length; i++){
            partarr[i] = (Part)parts.get(i);
        }
        httpPost.setRequestEntity(new MultipartRequestEntity(partarr, httpPost.getParams()));
        Bundle resultBundle = new Bundle();
        HttpClient client = new HttpClient();
        // The 30000 ms limit applies to establishing the connection; no other timeout is set here.
        client.getHttpConnectionManager().getParams().setConnectionTimeout(30000);
        try {
            int status = client.executeMethod(httpPost);
            // Any status other than 200 returns an empty Bundle, as does an HTTP or I/O failure.
            if(status == HttpStatus.SC_OK){
                String response = httpPost.getResponseBodyAsString();
                resultBundle = parseResponse(response);
            }
        } catch (HttpException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return resultBundle;
    }

    public Bundle parseResponse(String response) {
        Bundle resultBundle = new Bundle();
        Gson gson = new Gson();
        BaseResponse data = gson.fromJson(response,BaseResponse.class);
        resultBundle.putSerializable("data", data);
        return resultBundle;
    }

}
