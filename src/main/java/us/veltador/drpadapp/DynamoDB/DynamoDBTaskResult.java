package us.veltador.drpadapp.DynamoDB;

/**
 * Implemented by the fragment or context that starts a DynamoDBManagerTask. It is called on the UI
 * thread with the task's result and the response handler that holds the fetched data.
 */
public interface DynamoDBTaskResult {

    void onDeynamoDBResult(DynamoDBManagerTaskResult result, DbResponceHandler responceHandler);
}
