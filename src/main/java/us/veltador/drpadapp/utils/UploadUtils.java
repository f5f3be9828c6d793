/*
 * Builds the S3 client on first use and keeps it, with the TransferUtility that wraps it, in
 * static fields, so every transfer in the process shares one instance.
 */
package us.veltador.drpadapp.utils;

import android.content.Context;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.S3ClientOptions;

import us.veltador.drpadapp.DynamoDB.AppHelper;
import us.veltador.drpadapp.R;

/**
 * The S3 client and its TransferUtility for the media (AppConstant.BUCKET_NAME) and PDF
 * (AppConstant.PDF_BUCKET_NAME) buckets, signed with the Cognito credentials and pointed at
 * R.string.aws_endpoint.
 */
public class UploadUtils {

    private static AmazonS3Client sS3Client;
    private static TransferUtility sTransferUtility;

    private static AmazonS3Client getS3Client(Context context) {
        if (sS3Client == null) {
            AppHelper.init(context);
            // Requests are signed for US_EAST_1, while setEndpoint on the next line decides which
            // host they go to.
            sS3Client = new AmazonS3Client(AppHelper.getCredentialsProvider(), Region.getRegion(Regions.US_EAST_1));
            sS3Client.setEndpoint(context.getString(R.string.aws_endpoint));
            // Path-style access puts the bucket name in the URL path instead of the host name.
            sS3Client.setS3ClientOptions(S3ClientOptions.builder().setPathStyleAccess(true).build());
        }
        return sS3Client;
    }

    public static TransferUtility getTransferUtility(Context context) {
        // Both objects get the application context, so the static fields keep no activity alive.
        if (sTransferUtility == null) {
            sTransferUtility = TransferUtility.builder()
                    .context(context.getApplicationContext())
                    .s3Client(getS3Client(context.getApplicationContext()))
                    .build();
        }
        return sTransferUtility;
    }
}
