/*
 * A ViewModel that only carries the repository that coroutine helpers use.
 */
package app.viewmodel

import app.repo.LofiRepository

import androidx.lifecycle.ViewModel

class LofiViewModel(val repository: LofiRepository) : ViewModel()
