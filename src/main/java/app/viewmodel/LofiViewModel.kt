package app.viewmodel

import app.repo.LofiRepository

import k.p.z

/**
 * Only holds the repository, exposed as a val so coroutine helpers can reach it.
 */
class LofiViewModel(val repository: LofiRepository) : z()
