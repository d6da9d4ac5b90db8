package ru.meltario.match.questionnaire

/**
 * Тип студента по квадрантам «устойчивость × поддержка».
 */
enum class StudentType { HARDY, INDEPENDENT, SENSITIVE, UNHURRIED }
