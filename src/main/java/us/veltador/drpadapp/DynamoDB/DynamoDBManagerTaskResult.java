package us.veltador.drpadapp.DynamoDB;

/**
 * Result of one DynamoDBManagerTask: the status of the users table ("ACTIVE" when DynamoDB is
 * reachable, "" or "INACTIVE" otherwise) and the operation that ran.
 */
public class DynamoDBManagerTaskResult {

    private String tableStatus = "";
    private DynamoDBManagerType taskType;

    public String getTableStatus() {
        return tableStatus;
    }

    public void setTableStatus(String tableStatus) {
        this.tableStatus = tableStatus;
    }

    public DynamoDBManagerType getTaskType() {
        return taskType;
    }

    public void setTaskType(DynamoDBManagerType taskType) {
        this.taskType = taskType;
    }
}
