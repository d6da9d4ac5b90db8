/*
 * Keeps the likes screen state in Compose snapshot state and fills it from repository calls.
 * Answering a card swipes it, records any match, then reloads the likes and waits for that reload
 * before clearing the card's pending mark. Errors are kept as functions of Strings, so the UI
 * builds the message text.
 */
package ru.meltario.match.ui.likes

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ru.meltario.match.data.LikesResponse
import ru.meltario.match.data.ProfileCard
import ru.meltario.match.data.Repository
import ru.meltario.match.data.SwipeResponse
import ru.meltario.match.i18n.Strings
import ru.meltario.match.i18n.errorMsg
import ru.meltario.match.ui.discover.NewMatch

public class LikesViewModel(private val repo: Repository) : ViewModel() {
  public var data: LikesResponse? by mutableStateOf<LikesResponse?>(null)
    private set

  public var error: ((Strings) -> String)? by mutableStateOf<((Strings) -> String)?>(null)
    private set

  /**
   * Holds user ids whose answer is in flight; answering one card twice adds its id twice, and each
   * call removes one entry.
   */
  public val answering: SnapshotStateList<String> = mutableStateListOf<String>()

  /**
   * Has a public setter so the UI can clear it after showing the match.
   */
  public var newMatch: NewMatch? by mutableStateOf<NewMatch?>(null)


  public fun load(): Job = viewModelScope.launch {
    repo.likes().onSuccess { p0: LikesResponse ->
        this@LikesViewModel.data = p0
        // A successful load also clears an error that answer set earlier.
        this@LikesViewModel.error = null
      }.onFailure { p0: Throwable ->
        // Keep already loaded data visible instead of replacing it with an error.
        if (this@LikesViewModel.data == null) {
          this@LikesViewModel.error = errorMsg(p0)
        }
      }
  }

  public fun answer(card: ProfileCard, like: Boolean): Job = viewModelScope.launch {
    this@LikesViewModel.answering.add(element = card.userId)
    this@LikesViewModel.repo.swipe(card.userId, like).onSuccess { p0: SwipeResponse ->
        val matchId = p0.matchId
        // A match reported without a matchId sets nothing.
        if (p0.matched && matchId != null) {
          this@LikesViewModel.newMatch = NewMatch(matchId, card)
        }
      }.onFailure { p0: Throwable ->
        this@LikesViewModel.error = errorMsg(p0)
      }
    // Refresh the list before clearing the pending state of the card.
    this@LikesViewModel.load().join()
    // This runs after both success and failure, because neither swipe callback throws, so the card
    // never stays marked pending.
    this@LikesViewModel.answering.remove(element = card.userId)
  }
}
