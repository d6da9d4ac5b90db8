package ru.meltario.match.platform

import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.StandardCopyOption
import java.nio.file.attribute.FileAttribute
import java.nio.file.attribute.PosixFilePermissions

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import ru.meltario.match.data.TokenStorage
import ru.meltario.match.data.Tokens

/**
 * Бэкенд хранилища токенов на файле, доступном только владельцу (там, где файловая
 * система поддерживает POSIX-права).
 */
internal class FileTokenStorage(private val file: Path) : TokenStorage {

    // Сохранённые входы лежат рядом с токенами и пишутся с теми же правами.
    private val accounts: Path = file.resolveSibling("accounts.json")

    override suspend fun read(): Tokens? = withContext(Dispatchers.IO) {
        if (!Files.exists(file)) return@withContext null
        val lines = Files.readAllLines(file)
        // A file with fewer than two lines is treated as having no session.
        if (lines.size < 2) null else Tokens(lines[0], lines[1])
    }

    override suspend fun write(tokens: Tokens?) {
        withContext(Dispatchers.IO) {
            if (tokens == null) {
                // Writing null logs out by removing the file.
                Files.deleteIfExists(file)
            } else {
                writePrivately(file, "${tokens.accessToken}\n${tokens.refreshToken}\n")
            }
        }
    }

    override suspend fun readAccounts(): String? = withContext(Dispatchers.IO) {
        if (Files.exists(accounts)) Files.readString(accounts) else null
    }

    override suspend fun writeAccounts(json: String?) {
        withContext(Dispatchers.IO) {
            if (json == null) Files.deleteIfExists(accounts) else writePrivately(accounts, json)
        }
    }

    /** Пишет [text] в [target] так, чтобы файл читался только владельцем. */
    private fun writePrivately(target: Path, text: String) {
        val dir = target.parent
        // This falls back to default permissions where POSIX attributes are unsupported.
        createPrivate { Files.createDirectories(dir, it) } ?: Files.createDirectories(dir)
        // The temp file gets owner-only permissions before the secret is written, so the data is
        // never readable by others, even briefly.
        val tmp = createPrivate { Files.createTempFile(dir, "session", ".tmp", it) }
            ?: Files.createTempFile(dir, "session", ".tmp")
        Files.writeString(tmp, text)
        Files.move(tmp, target, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE)
    }

    /**
     * Запускает [create] с POSIX-правами только для владельца, или возвращает null там,
     * где файловая система их не поддерживает.
     */
    private fun <T> createPrivate(create: (FileAttribute<*>) -> T): T? =
        try {
            // The check uses the token file's directory, which also holds the accounts file.
            val directory = file.parent ?: file
            // Каталог ещё не создан — создаём его (rwx), иначе создаём файл в нём (rw).
            val permissions = if (Files.isDirectory(directory)) "rw-------" else "rwx------"
            val attribute = PosixFilePermissions.asFileAttribute(
                PosixFilePermissions.fromString(permissions),
            )
            create(attribute)
        } catch (_: UnsupportedOperationException) {
            null
        }
}
