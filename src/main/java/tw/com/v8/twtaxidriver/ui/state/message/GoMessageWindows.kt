package tw.com.v8.twtaxidriver.ui.state.message

/**
 * A request to open the chat window of the job jobId, set on MessageCheckState.gotoMessageWindows.
 * A plain class, so two requests for the same job are two different values and both are seen.
 */
class GoMessageWindows(val jobId: String)
