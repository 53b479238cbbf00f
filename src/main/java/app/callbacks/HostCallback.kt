package app.callbacks

import app.config.ScrollChildCallback

/** A ScrollChildCallback that points ChildScrollUpSwipeLayout at its host (a SurveyHostFragment). */
class HostCallback(val target: Any) : ScrollChildCallback
